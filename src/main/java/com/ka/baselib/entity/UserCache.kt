/*
 * Persists the logged-in user's state (profile, token, app config, resource versions, device
 * connection and one-off flags) under a single store name through SpHelper, with the application
 * instance as context. Objects go in as JSON via JsonUtils and are parsed back only when the
 * stored string is non-empty; booleans are read with explicit defaults. Login and registration
 * state are derived from the stored token and the user's step rather than kept separately, so
 * logout only has to clear those two entries. isGetSmsCodePage lives only in memory and starts as
 * false again after a process restart.
 */
package com.ka.baselib.entity

import android.text.TextUtils
import app.config.device.DeviceInfo
import app.executor.util.JsonUtils
import app.executor.util.SpHelper
import com.ka.baselib.BaseKAApplication

/**
 * 当前登录用户相关的持久化缓存类。可基于该类做缓存用户信息的功能实现。
 */
object UserCache {

    /**
     * Every key below is read and written under this one store name, so renaming it makes all
     * previously saved values unreachable.
     */
    private const val CONGFIG_NAME = "kahy_app"

    /**
     * 检测健康数据、连接蓝牙
     */
    private const val SP_KEY_TEST_RESOURCE_VERSION = "testResourceVersion"
    /**
     * 运动视频
     */
    private const val SP_KEY_SPORT_RESOURCE_VERSION = "sportResourceVersion"

    /**
     * These strings are the stored keys themselves; changing one means data saved earlier is no
     * longer found under it.
     */
    private const val SP_KEY_USER_INFO = "user_info"
    private const val SP_KEY_BLE_CON_STATUS = "SP_KEY_BLE_CON_STATUS"
    private const val SP_KEY_SAVE_HIS_CON_BLE = "SP_KEY_SAVE_HIS_CON_BLE"
    private const val SP_KEY_APP_CONFIG = "appConfig"
    private const val SP_KEY_ACCESS_TOKEN = "access_token"
    private const val SP_KEY_VERSION_CODE = "versionCode"
    private const val SP_KEY_ACCEPT_PROTOCOL_STATUS = "SP_KEY_ACCEPT_PROTOCOL_STATUS"

    private const val SP_KEY_IS_FIRST_APP = "isFirstApp"

    private const val SP_KEY_XL_MZ = "SP_KEY_XL_MZ"

    /**
     * 保存用户信息
     * @param entity 用户信息，为null时清除
     */
    fun saveUserInfo(entity: UserInfoEntity?) {
        // The profile is stored as one JSON string, which getUserInfo parses back under the same
        // key; logout passes null here.
        SpHelper.putString(BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_USER_INFO, JsonUtils.toJson(entity))
    }

    /**
     * 读取用户信息
     * @return 如果不存在则返回null
     */
    fun getUserInfo(): UserInfoEntity? {
        val json = SpHelper.getString(BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_USER_INFO)
        // TextUtils.isEmpty covers both a missing and an empty value, so nothing is parsed in
        // either case and the caller gets null.
        if (!TextUtils.isEmpty(json)) {
            return JsonUtils.fromJson<UserInfoEntity>(json, UserInfoEntity::class.java)
        }
        return null
    }


    /**
     * 保存用户上次成功连接的设备
     * @param entity 需要存储的字符串
     */
    fun saveHisConBle(entity: String) {
        SpHelper.putString(BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_SAVE_HIS_CON_BLE, entity)
    }

    /**
     * 获取用户上次成功连接的设备
     */
    fun getHisConBle(): String? {
        return SpHelper.getString(BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_SAVE_HIS_CON_BLE)
    }


    /**
     * 保存当前连接设备的状态
     * @param isConBle 当前是否当前设备的连接状态
     */
    fun saveBleConStatus(isConBle: Boolean) {
        SpHelper.putBoolean(BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_BLE_CON_STATUS, isConBle)
    }

    /**
     * 获取当前连接设备的状态
     * @return 当前是否当前设备的连接状态
     */
    fun getBleConStatus(): Boolean {
        // Returns false until saveBleConStatus has stored a value.
        return SpHelper.getBoolean(BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_BLE_CON_STATUS, false)
    }


    /**
     * 缓存APP配置信息
     */
    fun cacheAppConfig(entity: AppConfigEntity?) {
        SpHelper.putString(
                BaseKAApplication.getInstance(), CONGFIG_NAME,
                SP_KEY_APP_CONFIG, JsonUtils.toJson(entity)
        )
    }

    /**
     * 获取到APP配置信息
     */
    fun getCacheAppConfig(): AppConfigEntity? {
        val result = SpHelper.getString(
                BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_APP_CONFIG)
        // Same rule as getUserInfo: an absent or empty string yields null instead of a parse
        // attempt.
        return if (!TextUtils.isEmpty(result))
            JsonUtils.fromJson<AppConfigEntity>(result, AppConfigEntity::class.java)
        else
            null
    }

    /**
     * 保存token
     */
    fun saveToken(token: String?) {
        // logout writes an empty string here rather than removing the key, which is why isLogin
        // checks the length as well as null.
        SpHelper.putString(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_ACCESS_TOKEN, token)
    }

    /**
     * 获取token
     */
    fun getToken(): String? {
        return SpHelper.getString(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_ACCESS_TOKEN)
    }


    /**
     * 保存版本号
     */
    fun saveVersionCode(versionCode: Int) {
        SpHelper.putInt(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_VERSION_CODE, versionCode)
    }

    /**
     * 获取版本号
     */
    fun getVersionCode(): Int? {
        return SpHelper.getInt(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_VERSION_CODE)
    }


    /**
     * 保存运动视频资源最新版本时间
     */
    fun saveSportVideoVersionCode(versionCode: String) {
        SpHelper.putString(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_SPORT_RESOURCE_VERSION, versionCode)
    }

    /**
     * 获取运动视频资源最新版本时间
     */
    fun getSportVideoVersionCode(): String? {
        return SpHelper.getString(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_SPORT_RESOURCE_VERSION)
    }


    /**
     * 保存检测健康数据，连接蓝牙资源最新版本时间
     */
    fun saveTestVideoVersionCode(versionCode: String) {
        SpHelper.putString(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_TEST_RESOURCE_VERSION, versionCode)
    }

    /**
     * 获取检测健康数据，连接蓝牙资源最新版本时间
     */
    fun getTestVideoVersionCode(): String? {
        return SpHelper.getString(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_TEST_RESOURCE_VERSION)
    }


    /**
     * 保存用户接受协议
     */
    fun saveAcceptProtocolStatus() {
        // Only ever writes true; nothing in this object resets acceptance once it is recorded.
        SpHelper.putBoolean(BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_ACCEPT_PROTOCOL_STATUS, true)
    }

    /**
     * 获取用户是否接受协议
     */
    fun getAcceptProtocolStatus(): Boolean {
        return SpHelper.getBoolean(BaseKAApplication.getInstance(),
                CONGFIG_NAME, SP_KEY_ACCEPT_PROTOCOL_STATUS, false)
    }


    fun setFirstApp(firstApp: Boolean) {
        SpHelper.putBoolean(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_IS_FIRST_APP, firstApp)
    }

    fun isFirstApp(): Boolean {
        // Defaults to true, so a fresh install reads as a first launch until setFirstApp(false) is
        // saved.
        return SpHelper.getBoolean(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_IS_FIRST_APP, true)
    }


    fun setXlMzTips(isTips: Boolean) {
        SpHelper.putBoolean(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_XL_MZ, isTips)
    }

    fun isXlMzTips(): Boolean {
        // Defaults to false when the flag has never been saved.
        return SpHelper.getBoolean(BaseKAApplication.getInstance(), CONGFIG_NAME, SP_KEY_XL_MZ, false)
    }

    /**
     * 是否获取验证码倒计时界面
     */
    var isGetSmsCodePage = false

    /**
     * 设备ID
     */
    fun getDeviceId(): String {
        // Creates a new DeviceInfo on every call and returns its channel value; nothing is cached
        // or stored.
        return DeviceInfo().getChannel()
    }

    /**
     * 是否已登录（存在非空token）
     */
    fun isLogin(): Boolean {
        val token = getToken()
        // An empty token, as left by logout, counts as logged out just like a missing one.
        return token != null && token.length > 0
    }

    /**
     * 是否完成注册
     */
    fun isRegsCompleted(): Boolean {
        // For patients, steps 0 (not started) to 4 count as unfinished, while 5 or more count as
        // completed; for other users any step of 1 or more counts. Example: step 3 gives false for
        // a patient and true for anyone else.
        return if (BaseKAApplication.getInstance().isPatient()) {
            // With no saved profile the step falls back to 0, so registration reads as incomplete
            // for both kinds of user.
            val step = getUserInfo()?.step ?: 0
            step !in 0..4
        } else {
            (getUserInfo()?.step ?: 0) >= 1
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Clearing the token first makes isLogin false at once; clearing the profile then drops
        // the step, so isRegsCompleted also returns false.
        saveToken("")
        saveUserInfo(null)
    }
}
