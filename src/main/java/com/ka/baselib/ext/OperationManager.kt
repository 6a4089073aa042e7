/*
 * Wraps common UI actions behind one shared instance: a log-out confirmation, clipboard copy,
 * phone dialing, a choice of map app for navigation, and taking or picking a photo. Most actions
 * that need a runtime permission first ask through RxPermissions. They build a dialog or start an
 * Intent only inside the subscribe callback when the permission is granted, and otherwise log a
 * failure message. Bottom dialogs hand the tapped item back through OnBottomItemListener, and the
 * number-choice flow ends in callPhone. The photo flow starts in toBottomMenu and launches
 * ImageSelector with request code 1009 or 1008, so the host activity must pass its result on to
 * onActivityResult.
 */
package com.ka.baselib.ext

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.executor.util.CollectionUtils
import app.executor.util.LogUtils
import com.ka.baselib.entity.ItemEntity
import com.ka.baselib.entity.UserCache
import com.ka.baselib.widget.BottomSelectedDialogFragment
import com.ka.baselib.widget.OnBottomItemListener
import com.ka.baselib.widget.TipsDialogFragment
import com.kongzue.dialog.v3.BottomMenu
import com.tbruyelle.rxpermissions3.RxPermissions
import app.router.RouteNavigator
import io.reactivex.rxjava3.functions.Consumer
import com.donkingliang.imageselector.utils.ImageSelector

class OperationManager {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the first getInstance call creates the
         * single instance and every later call gets that same object.
         */
        private val manager: OperationManager by lazy {
            OperationManager()
        }

        fun getInstance() = manager
    }

    /**
     * 显示返回登录提示
     */
    fun showBackTips(cxt: Context, fragmentManager: FragmentManager) {
        // The left-button listener calls UserCache.logout before navigating to the login route, so
        // the cache change happens before the login screen is opened.
        TipsDialogFragment.newInstance(
            "即将返回至登录页，是否确认返回？",
            "取消",
            "返回"
        ).setOnLeftClickListener { _, _ ->
            UserCache.logout()
            RouteNavigator.navigateToLogin(cxt)
        }.show(fragmentManager)
    }

    /**
     * 复制粘贴到粘贴板
     * @param cxt 上下文
     * @param text 复制的文本
     */
    fun copyText(cxt: Context, text: String?) {
        // The service lookup is cast nullably, so a missing clipboard service just skips
        // setPrimaryClip; a null text is still accepted by newPlainText.
        val clipboard = cxt.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("copy_text", text)
        clipboard?.setPrimaryClip(clip)
        LogUtils.show("成功复制粘贴板")
    }

    /**
     * 拨打电话
     */
    @SuppressLint("CheckResult")
    fun callPhoneNoTips(cxt: FragmentActivity, phone: String) {
        // Dials without a confirmation: once CALL_PHONE is granted, an ACTION_DIAL intent is
        // started with a tel: URI built from phone, so "123" becomes "tel:123".
        RxPermissions(cxt)
            .request(Manifest.permission.CALL_PHONE)
            .subscribe { granted: Boolean ->
                if (granted) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phone")
                    cxt.startActivity(intent)
                } else {
                    LogUtils.show("获取权限失败")
                }
            }
    }

    /**
     * 拨打电话
     */
    @SuppressLint("CheckResult")
    fun callPhone(cxt: FragmentActivity, phone: String?) {
        // Uses the same permission step as callPhoneNoTips, but the dial intent starts only from
        // the confirmation dialog's right-button listener, and the dialog is shown on the
        // activity's supportFragmentManager.
        RxPermissions(cxt)
            .request(Manifest.permission.CALL_PHONE)
            .subscribe { granted: Boolean ->
                if (granted) {
                    TipsDialogFragment.newTitleMessageInstance(
                        "温馨提示",
                        "是否拨打 $phone",
                        "拨打",
                        "取消"
                    ).setOnRightClickListener { _, _ ->
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$phone")
                        cxt.startActivity(intent)
                    }.show(cxt.supportFragmentManager)
                } else {
                    LogUtils.show("获取权限失败")
                }
            }
    }

    /**
     * 弹出选择拨打电话
     * @param cxt 上下文
     * @param list 拨打的号码
     */
    @SuppressLint("CheckResult")
    fun selectedCallPhone(cxt: FragmentActivity, list: List<ItemEntity>?) {
        // Asks for CALL_PHONE before listing numbers; a grant opens selectedCallPhoneDialog, and
        // picking a number there goes through callPhone, which requests the permission again and
        // then asks for confirmation.
        RxPermissions(cxt)
            .request(Manifest.permission.CALL_PHONE)
            .subscribe { granted: Boolean ->
                if (granted) {
                    selectedCallPhoneDialog(cxt, list)
                } else {
                    LogUtils.show(cxt, "获取权限失败")
                }
            }
    }

    /**
     * 选择拨打电话弹窗
     * @param cxt 上下文
     * @param list 拨打的号码
     */
    private fun selectedCallPhoneDialog(cxt: FragmentActivity, list: List<ItemEntity>?) {
        val fragment = BottomSelectedDialogFragment.newInstance(list, null, "请选择电话", "取消")
            .setOnItemListener(object : OnBottomItemListener {
                override fun onItem(view: View, data: ItemEntity?) {
                    // The item id is the number to call; TextUtils.isEmpty treats null as empty,
                    // so items with a null or empty id do nothing when tapped.
                    if (!TextUtils.isEmpty(data?.id)) {
                        callPhone(cxt, data?.id)
                    }
                }

                override fun onCompleted(view: View, data: ItemEntity?) {
                }
            })
        fragment.show(cxt.supportFragmentManager)
    }

    /**
     * 弹出选择地图导航
     */
    fun selectedMapNavDialog(
        cxt: FragmentActivity,
        latLng: String?,
        address: String
    ) {
        //目的地
        var dLat = 0.0
        var dLon = 0.0
        //获取坐标点
        if (latLng != null) {
            val point = latLng.split(",")
            if (point.size > 1) {
                dLat = point[1].toDouble()
            }
            if (point.size > 1) {
                dLon = point[0].toDouble()
            }
        }
        // The ids "0", "1" and "2" are the keys matched by the when in onItem; each item carries
        // latLng, or "" when it is null.
        val items = CollectionUtils.newArrayList<ItemEntity>()
        items?.add(ItemEntity("腾讯地图", "0", latLng ?: ""))
        items?.add(ItemEntity("百度地图", "1", latLng ?: ""))
        items?.add(ItemEntity("高德地图", "2", latLng ?: ""))
        val fragment = BottomSelectedDialogFragment.newInstance(items, null, "请选择地图", "取消")
            .setOnItemListener(object : OnBottomItemListener {
                override fun onItem(view: View, data: ItemEntity?) {
                    // Each branch first checks that the matching app is installed, then calls its
                    // MapUtil opener with 0.0, 0.0 and null ahead of the parsed dLat, dLon and
                    // address; a missing app only shows a message, and any other id does nothing.
                    when (data?.id) {
                        "0" -> {
                            if (MapUtil.isTencentMapInstalled()) {
                                MapUtil.openTencentMap(
                                    cxt,
                                    0.0,
                                    0.0,
                                    null,
                                    dLat,
                                    dLon,
                                    address
                                )
                            } else {
                                LogUtils.show(cxt, "尚未安装腾讯地图")
                            }
                        }
                        "1" -> {
                            if (MapUtil.isBaiduMapInstalled()) {
                                MapUtil.openBaiDuNavi(
                                    cxt,
                                    0.0,
                                    0.0,
                                    null,
                                    dLat,
                                    dLon,
                                    address
                                )
                            } else {
                                LogUtils.show(cxt, "尚未安装百度地图")
                            }
                        }
                        "2" -> {
                            if (MapUtil.isGdMapInstalled()) {
                                MapUtil.openGaoDeNavi(
                                    cxt,
                                    0.0,
                                    0.0,
                                    null,
                                    dLat,
                                    dLon,
                                    address
                                )
                            } else {
                                LogUtils.show(cxt, "尚未安装高德地图")
                            }
                        }
                    }
                }

                override fun onCompleted(view: View, data: ItemEntity?) {
                }
            })
        fragment.show(cxt.supportFragmentManager)
    }

    /**
     * 回调图片数据
     */
    fun onActivityResult(
        requestCode: Int,
        data: Intent?,
        consumer: Consumer<List<String?>>
    ) {
        // Request codes 1008 (album, from pickImageFromAlbum) and 1009 (camera, from takePhoto)
        // are handled the same way. The path list under ImageSelector.SELECT_RESULT reaches
        // consumer only when data and the list are non-null and the list is non-empty. Any other
        // request code is ignored.
        when (requestCode) {
            //从相册返回
            1008 -> {
                val images = data?.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
                if (images?.isNotEmpty() == true) {
                    consumer.accept(images)
                }
            }
            1009 -> {
                val images = data?.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
                if (images?.isNotEmpty() == true) {
                    consumer.accept(images)
                }
            }
        }
    }

    /**
     * 弹出底部菜单
     */
    @SuppressLint("CheckResult")
    fun toBottomMenu(cxt: AppCompatActivity, isCrop: Boolean = true) {
        // RxPermissions emits a single true only when all three permissions are granted; the menu
        // then maps index 0 to takePhoto and every other index to pickImageFromAlbum, passing
        // isCrop on.
        RxPermissions(cxt)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { granted: Boolean ->
                if (granted) {
                    BottomMenu.show(
                        cxt,
                        CollectionUtils.arrayToList(arrayOf("拍照", "从相册获取"))
                    ) { _, index ->
                        //照相
                        if (index == 0) {
                            takePhoto(cxt, isCrop)
                        } else {
                            pickImageFromAlbum(cxt, isCrop)
                        }
                    }
                } else {
                    LogUtils.show(cxt, "获取权限失败")
                }
            }
    }

    /**
     * 拍照
     */
    private fun takePhoto(cxt: AppCompatActivity, isCrop: Boolean = true) {
        // Only cropRatio depends on isCrop: 1.0 when cropping, 1.5 otherwise. Both branches leave
        // crop true.
        var cropRatio = 1.0f
        var crop = true
        if (!isCrop) {
            cropRatio = 1.5f
            crop = true
        }
        // Captures one photo with the camera, with preview, and starts the selector with request
        // code 1009, which onActivityResult passes back to the consumer.
        ImageSelector.builder()
            .onlyTakePhoto(true)
            .setCrop(crop)
            .setCropRatio(cropRatio)
            .setSingle(true)
            .canPreview(true)
            .setMaxSelectCount(1)
            .useCamera(true)
            .start(
                cxt,
                1009
            )
    }

    /**
     * 从相册选择图片
     */
    private fun pickImageFromAlbum(cxt: AppCompatActivity, isCrop: Boolean = true) {
        // Uses the same crop settings as takePhoto: a ratio of 1.0 when isCrop is set and 1.5
        // otherwise, with crop on in both cases.
        var cropRatio = 1.0f
        var crop = true
        if (!isCrop) {
            cropRatio = 1.5f
            crop = true
        }
        // Picks a single album image without useCamera and starts the selector with request code
        // 1008, which onActivityResult handles.
        ImageSelector.builder()
            .onlyTakePhoto(false)
            .setCrop(crop)
            .setCropRatio(cropRatio)
            .setSingle(true)
            .canPreview(true)
            .setMaxSelectCount(1)
            .start(
                cxt,
                1008
            )
    }
}
