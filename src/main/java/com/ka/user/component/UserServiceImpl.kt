/*
 * Gives ARouter a UserService to build for the user module; its init runs when that provider is
 * created and sets nothing up.
 */
package com.ka.user.component

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ka.baselib.arouter.service.UserService

/**
 * The user module's provider (/users/service); nothing else to set up when ARouter first builds it.
 */
@Route(path = "/users/service")
class UserServiceImpl : UserService {
    override fun init(context: Context?) {
    }
}
