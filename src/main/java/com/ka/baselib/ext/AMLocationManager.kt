/*
 * Asks the user for fixed groups of Android runtime permissions (storage, phone state, location,
 * camera, Bluetooth) and hands one Boolean outcome to an RxJava Consumer. Most methods build a
 * fresh RxPermissions for the given activity or fragment, request their set, forward the combined
 * result to the consumer and, on denial, pass a message to LogUtils.show. The one exception goes
 * through the requestPermissions and showConfirmDialog helpers, which can retry denied permissions
 * or open the system settings page. No state is shared between calls.
 */
package com.ka.baselib.ext

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.requestPermissions
import app.ui.showConfirmDialog
import app.executor.util.LogUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.functions.Consumer

object AMLocationManager {
    @SuppressLint("CheckResult")
    fun requestStoragePermissionsOrSettings(cxt: AppCompatActivity, consumer: Consumer<Boolean>) {
        // The callback flags are compared with == true, so a null flag counts as false: a null
        // allGranted goes to the denial branches and a null isAskNoMore goes to the retry dialog.
        requestPermissions(cxt, mutableListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
        )) { allGranted, deniedList, isAskNoMore ->
            if (allGranted == true) {
                consumer.accept(true)
            } else {
                // Choosing the settings page starts that activity without calling the consumer; on
                // this path only the negative button reports false.
                if (isAskNoMore == true) {
                    // Permanently denied: offer to open the app's system settings page
                    showConfirmDialog(
                        cxt, "权限设置", "您已禁止相关权限，请到设置页面开启权限", onPositiveClick = {
                            val packageURI = Uri.parse("package:" + cxt.packageName)
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI
                            )
                            cxt.startActivity(intent)
                        }, onNegativeClick = {
                            consumer.accept(false)
                        })
                } else {
                    // Otherwise only the denied permissions are requested again, and their answer
                    // goes to the consumer.
                    showConfirmDialog(
                        cxt,
                        "权限设置",
                        "您已禁止相关权限，请允许通过权限",
                        onPositiveClick = {
                            requestPermissions(cxt, deniedList) { granted, _, _ -> consumer.accept(granted) }
                        },
                        onNegativeClick = {
                            consumer.accept(false)
                        })
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestStoragePermissions(cxt: AppCompatActivity, consumer: Consumer<Boolean>) {
        // A new RxPermissions is created on each call and bound to this activity.
        val rxPermissions = RxPermissions(cxt)
        // request emits a single value that is true only when every listed permission is granted,
        // so one denial among the three yields false.
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

        ).subscribe { granted ->
            consumer.accept(granted)
            // The consumer has already received the result, so the message is shown after the
            // caller reacts to the denial.
            if (!granted) {
                LogUtils.show(cxt, "无法获取权限")
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestLocationPermissionsFragment(cxt: Fragment, consumer: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(cxt)
        rxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE

        ).subscribe { granted ->
            consumer.accept(granted)
            if (!granted) {
                // If the fragment is no longer attached, activity is null and the message is
                // skipped, but the consumer has still been called.
                cxt.activity?.let { LogUtils.show(it, "无法获取权限") }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestLocationOnlyPermissions(cxt: AppCompatActivity, consumer: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(cxt)
        // Only the two location permissions are requested, and refusing either makes the result
        // false.
        rxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION

        ).subscribe { granted ->
            consumer.accept(granted)
            if (!granted) {
                LogUtils.show(cxt, "无法获取位置权限")
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestLocationOnlyPermissionsFragment(cxt: Fragment, consumer: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(cxt)
        rxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION

        ).subscribe { granted ->
            consumer.accept(granted)
            if (!granted) {
                cxt.activity?.let { LogUtils.show(it, "无法获取位置权限") }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestCameraPermissions(cxt: AppCompatActivity, consumer: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(cxt)
        // This activity overload asks for read storage and camera, while the Fragment overload
        // below also asks for write storage, so the same method name checks different sets.
        rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA

        ).subscribe { granted ->
            consumer.accept(granted)
            if (!granted) {
                LogUtils.show(cxt, "无法获取权限")
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestCameraPermissions(cxt: Fragment, consumer: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(cxt)
        rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

        ).subscribe { granted ->
            consumer.accept(granted)
            if (!granted) {
                cxt.activity?.let { LogUtils.show(it, "无法获取权限") }
            }
        }
    }

    fun requestLocationPermissionsFragmentBle(cxt: Fragment, consumer: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(cxt)
        // Fine location is requested alongside the two Bluetooth permissions, and a denial of any
        // of them shows the same message as the location-only methods.
        rxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN

        ).subscribe { granted ->
            consumer.accept(granted)
            if (!granted) {
                cxt.activity?.let { LogUtils.show(it, "无法获取位置权限") }
            }
        }
    }
}
