/*
 * Launch-screen view model that takes its MainRepository from the Provider when it is constructed.
 */
package com.ka.patient.ui.launch

import android.app.Application
import com.ka.baselib.base.IBaseViewModel
import patient.api.MainRepository

class LaunchViewModel(app: Application) : IBaseViewModel(app){

    val repository: MainRepository = MainRepository.Provider.getRepository()

}
