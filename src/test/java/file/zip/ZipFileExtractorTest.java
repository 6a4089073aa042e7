/*
 * Tests ZipFileExtractor after unzip from testing.MotionScreens: the test builds zip files in the
 * lesson folder, unpacks them and checks that getFilePath resolves clip names in a folder named
 * after the last zip unpacked. The extractor instance is shared, so its answers follow each new
 * unzip.
 */
package file.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MotionScreens.unzip;

import cn.braretro.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZipFileExtractorTest {
    private final File lesson = new File(StorageUtil.getFileDir(RuntimeEnvironment.getApplication(), "lesson"));

    /**
     * Each entry's content is its own name. A name with a slash puts the entry in a subfolder.
     */
    private File zip(String name, String... clips) throws Exception {
        File file = new File(lesson, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String clip : clips) {
                out.putNextEntry(new ZipEntry(clip));
                out.write(clip.getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void clipsAreLookedUpInTheFolderOfTheLastZipUnpackedSubFoldersToo() throws Exception {
        // Taken before any unzip, yet later lookups use the folder of the latest unzip.
        ZipFileExtractor clips = ZipFileExtractor.getLazyInstance();
        assertTrue(unzip(zip("sport.zip", "march.mp4", "clips/squat.mp4")));
        // "sport.zip" unpacks to the "sport" folder.
        assertEquals(new File(lesson, "sport/march.mp4").getPath(), clips.getFilePath("march.mp4"));
        assertEquals(new File(lesson, "sport/clips/squat.mp4").getPath(), clips.getFilePath("squat.mp4"));
        // A name not in the zip still gets a path in that folder, so a path is no proof that the
        // file exists.
        assertEquals(new File(lesson, "sport/rest.mp4").getPath(), clips.getFilePath("rest.mp4"));
        // An empty name gives an empty path.
        assertEquals("", clips.getFilePath(""));

        assertTrue(unzip(zip("test.zip", "quiet.mp4")));
        assertTrue(new File(clips.getFilePath("quiet.mp4")).isFile());
        // After "test.zip" the old clip's name resolves inside the new folder, where it does not
        // exist.
        assertFalse(new File(clips.getFilePath("march.mp4")).exists());

        File broken = new File(lesson, "broken.zip");
        Files.write(broken.toPath(), "not a zip".getBytes());
        // A file that is not a zip makes unzip return false.
        assertFalse(unzip(broken));
    }
}
