package com.ka.baselib.arouter.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The user module's provider, found through ARouter by this interface.
 */
interface UserService : IProvider
