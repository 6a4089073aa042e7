/*
 * Lets other modules get this module's page as a Fragment from ARouter by interface.
 */
package com.ka.baselib.arouter.service

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The page a module lends to other modules, found through ARouter.
 */
interface BleService : IProvider {
    fun getFragment(): Fragment
}
