package app.ui2;

import com.leo618.zip.IZipCallback;

import d.s.a.b_2;

public class ZipUtils {


  public static final ZipUtils INSTANCE = new ZipUtils();

  public static ZipUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Passes all three arguments straight to b_2.c.
   */
  public void unzip(String targetZipFilePath, String destinationFolderPath, IZipCallback listener) {
    b_2.c(targetZipFilePath, destinationFolderPath, listener);
  }



}
