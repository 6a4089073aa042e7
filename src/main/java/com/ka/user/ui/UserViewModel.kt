/*
 * View model that exposes the shared UserRepository instance to user screens.
 */
package com.ka.user.ui

import android.app.Application
import com.ka.baselib.base.IBaseViewModel
import user.api.UserRepository

class UserViewModel(app: Application) : IBaseViewModel(app) {
    val repository = UserRepository.Holder.shared
}
