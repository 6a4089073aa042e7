/*
 * Asks PermissionX for the given runtime permissions, then passes the caller whether all were
 * granted, the denied list and a never-ask-again flag.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.permissionx.guolindev.PermissionX

/**
 * 权限工具类
 */
fun requestPermissions(activity: AppCompatActivity, permissions: List<String>, callbacks: ((result: Boolean, deniedList: List<String>, askNoMore: Boolean?) -> Unit)? = null) {
    PermissionX.init(activity).permissions(permissions).request { allGranted, grantedList, deniedList ->
        var askNoMore: Boolean? = null
        // askNoMore stays null when all permissions are granted.
        if (!allGranted) {
            // 以最后一个被拒绝的权限为准
            deniedList.forEach {
                // A denial with no rationale to show is read as never-ask-again.
                askNoMore = !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            }
        }

        callbacks?.invoke(allGranted, deniedList, askNoMore)
    }
}
