/*
 * Resolves per-app storage directories, preferring external files storage.
 */
package cn.braretro.utils

import android.content.Context
import com.ka.baselib.BaseKAApplication
import java.io.File

object StorageUtil {
    /**
     * The directory name under the app's external files dir (its internal files dir when there is
     * no external storage), created if missing. The path ends with a separator so a file name can
     * be appended. A null context uses the application.
     */
    @JvmStatic
    fun getFileDir(context: Context?, name: String): String {
        val ctx = context ?: BaseKAApplication.getInstance()
        // getExternalFilesDir returns null when shared storage is unavailable, which selects
        // filesDir instead.
        val dir = File(ctx.getExternalFilesDir(null) ?: ctx.filesDir, name)
        if (!dir.exists()) dir.mkdirs()
        // For name "logs" this ends in .../files/logs/ on either storage.
        return dir.absolutePath + File.separator
    }
}
