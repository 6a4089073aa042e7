/*
 * Checks whether three map apps are installed, and starts driving route planning in one by
 * building its URI and firing an ACTION_VIEW intent.
 */
package com.ka.baselib.ext

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.ka.baselib.BaseKAApplication

/**
 * Route planning in an installed map app, through the app's public URI scheme.
 */
object MapUtil {
    /**
     * Installed here means the package has a launch intent, so a package without a launcher
     * activity also counts as absent.
     */
    private fun isInstalled(packageName: String) =
        BaseKAApplication.getInstance().packageManager.getLaunchIntentForPackage(packageName) != null

    fun isTencentMapInstalled() = isInstalled("com.tencent.map")

    fun isBaiduMapInstalled() = isInstalled("com.baidu.BaiduMap")

    fun isGdMapInstalled() = isInstalled("com.autonavi.minimap")

    /**
     * Names and coordinates go into each URI as given, with no encoding, and a null start name
     * becomes empty.
     */
    fun openTencentMap(activity: FragmentActivity, sLat: Double, sLon: Double, sName: String?, dLat: Double, dLon: Double, dName: String) =
        open(activity, "qqmap://map/routeplan?type=drive&from=${sName ?: ""}&fromcoord=$sLat,$sLon&to=$dName&tocoord=$dLat,$dLon")

    fun openBaiDuNavi(activity: FragmentActivity, sLat: Double, sLon: Double, sName: String?, dLat: Double, dLon: Double, dName: String) =
        open(activity, "baidumap://map/direction?origin=name:${sName ?: ""}|latlng:$sLat,$sLon&destination=name:$dName|latlng:$dLat,$dLon&mode=driving")

    fun openGaoDeNavi(activity: FragmentActivity, sLat: Double, sLon: Double, sName: String?, dLat: Double, dLon: Double, dName: String) =
        open(activity, "amapuri://route/plan/?sname=${sName ?: ""}&slat=$sLat&slon=$sLon&dname=$dName&dlat=$dLat&dlon=$dLon&dev=0&t=0")

    private fun open(activity: FragmentActivity, uri: String) {
        // If no app handles the scheme, startActivity throws ActivityNotFoundException, so check
        // the matching installed function first.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
}
