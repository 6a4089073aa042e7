package com.ka.user.entity

import com.google.gson.annotations.SerializedName
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.entity.UserInfoEntity

class LoginEntity {
    var userInfo: UserInfoEntity? = null

    @SerializedName(value = "P-TOKEN", alternate = ["token"])
    var pToken = ""

    @SerializedName(value = "D-TOKEN")
    var dToken = ""
    var step: Int? = 0

    /**
     * Returns the P-TOKEN value (also read from "token") when the application reports a patient
     * user, otherwise D-TOKEN.
     */
    val token: String
        get() = if (BaseKAApplication.getInstance().isPatient()) pToken else dToken
}
