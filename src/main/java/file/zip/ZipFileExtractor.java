/*
 * Callers chain withContext and withFileName onto the shared instance before unzip, which derives
 * the target folder and passes extraction to ZipUtils. Context and file name persist across calls
 * until replaced, and folder changes as soon as unzip is called, before ZipUtils reports back.
 */
package file.zip;

import android.content.Context;

import com.leo618.zip.IZipCallback;

import java.io.File;

import app.ui2.ZipUtils;
import cn.braretro.utils.StorageUtil;

/**
 * Unpacks a downloaded resource zip into its own folder under the "lesson" directory and then finds
 * the clips in it by name. One instance per process: it remembers the folder of the last unzip, which
 * the video screens read through getFilePath.
 */
public final class ZipFileExtractor {

    /**
     * Created on the first getLazyInstance call, which is synchronized so two threads cannot
     * create two instances.
     */
    private static ZipFileExtractor instance;

    private Context context;
    private String fileName = "";
    private File folder;

    private ZipFileExtractor() {
    }

    public static synchronized ZipFileExtractor getLazyInstance() {
        if (instance == null) {
            instance = new ZipFileExtractor();
        }
        return instance;
    }

    public ZipFileExtractor withContext(Context context) {
        // Keeps the application context, so the shared instance holds no activity.
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    /** The zip's file name; its folder is that name without the extension, e.g. "sport.zip" goes to "sport/". */
    public ZipFileExtractor withFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
        return this;
    }

    /** Extracts zipPath into the folder for the file name; the callback runs on the main thread. */
    public void unzip(String zipPath, IZipCallback callback) {
        // With no name set, the zip's own file name is used: unzip("/a/b/pack.zip") with an empty
        // fileName extracts into lesson/pack.
        String name = fileName.isEmpty() ? new File(zipPath).getName() : fileName;
        // dot > 0 keeps a leading-dot name whole, so ".cfg" stays ".cfg", while "a.b.zip" becomes
        // "a.b".
        int dot = name.lastIndexOf('.');
        folder = new File(StorageUtil.getFileDir(context, "lesson"), dot > 0 ? name.substring(0, dot) : name);
        ZipUtils.getInstance().unzip(zipPath, folder.getAbsolutePath(), callback);
    }

    /**
     * The absolute path of the clip called name in the last extracted folder (searched below it when the
     * zip has sub-folders), or "" before any unzip or for an empty name. The file may not exist.
     */
    public String getFilePath(String name) {
        if (folder == null || name == null || name.isEmpty()) {
            return "";
        }
        File direct = new File(folder, name);
        if (direct.exists()) {
            return direct.getAbsolutePath();
        }
        // Only the last path segment of name is matched in the search, so "clips/intro.mp4"
        // matches any intro.mp4 below the folder. The depth-first walk returns the first hit, and
        // with no hit the direct path is returned anyway.
        File found = find(folder, new File(name).getName());
        return (found != null ? found : direct).getAbsolutePath();
    }

    private static File find(File dir, String name) {
        // listFiles gives null for a missing or unreadable directory, which ends this branch with
        // no match.
        File[] children = dir.listFiles();
        if (children == null) {
            return null;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                File found = find(child, name);
                if (found != null) {
                    return found;
                }
            } else if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }
}
