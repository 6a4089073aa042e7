/*
 * Holds the state the material fragments share: the cached user and app config read from UserCache
 * when the view model is created, a default birthday, a BMI result and the picked header image.
 */
package com.ka.user.ui.material.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.executor.util.NumberUtil
import com.ka.baselib.base.IBaseViewModel
import com.ka.baselib.entity.DateEntity
import com.ka.baselib.entity.UserCache

class MaterialViewModel(app: Application) : IBaseViewModel(app) {
    var birthday: DateEntity = DateEntity(1980, 1, 1)
    val cachedUser = UserCache.getUserInfo()

    /**
     * 系统配置
     */
    val appConfig = UserCache.getCacheAppConfig()

    /**
     * 根据用户的身高和体重计算BMI
     */
    val bmi = MutableLiveData<Float>()
    /**
     * e.g. 70 kg and 175 cm give 70 / 3.0625, about 22.86, before NumberUtil.formatFloat; a zero
     * input publishes 0 instead of dividing.
     */
    fun calculateBmi(weight: Float, height: Float) {
        if (weight == 0f || height == 0f) {
            bmi.value = 0f
            return
        }
        // 身高单位为厘米
        val heightSquared = height / 100 * height / 100
        bmi.value = NumberUtil.formatFloat(weight / heightSquared)
    }

    val headImage = MutableLiveData<String>()

}
