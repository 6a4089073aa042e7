/*
 * Singleton wrapper around ZipManager.unzip. The shared INSTANCE is reached through getInstance or
 * through the field itself.
 */
package app.ui2;

import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;

public class ZipUtils {


  public static final ZipUtils INSTANCE = new ZipUtils();

  public static ZipUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Passes all three arguments straight to ZipManager.unzip.
   */
  public void unzip(String targetZipFilePath, String destinationFolderPath, IZipCallback listener) {
    ZipManager.unzip(targetZipFilePath, destinationFolderPath, listener);
  }



}
