package com.ka.user.entity

import com.google.gson.annotations.SerializedName
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.entity.UserInfoEntity

class LoginEntity {
    var userInfo: UserInfoEntity? = null

    @SerializedName(value = "P-TOKEN")
    var pToken = ""

    @SerializedName(value = "D-TOKEN")
    var dToken = ""
    var step: Int? = 0

    /**
     * Returns the P-TOKEN value when the application reports a patient user, otherwise D-TOKEN.
     */
    fun getToken(): String {
        return if (BaseKAApplication.getInstance().isPatient()) pToken else dToken
    }
}
