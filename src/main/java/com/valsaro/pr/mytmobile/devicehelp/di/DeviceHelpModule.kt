/*
 * Koin module for the device-help screens: it holds one DeviceHelpText built from the app context,
 * shared as a single instance, plus a view model factory per screen.
 */
package com.valsaro.pr.mytmobile.devicehelp.di

import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpBaseViewModel
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpCompletedViewModel
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpHomeViewModel
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpProgressViewModel
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpText
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deviceHelpModule = module {
    single { DeviceHelpText(appContext = get()) }
    viewModel { DeviceHelpBaseViewModel() }
    viewModel { DeviceHelpHomeViewModel(repository = get(), deviceHelpText = get()) }
    viewModel {
        // Each get() resolves by type when the view model is created, so all six dependencies must
        // be bound in some loaded module.
        DeviceHelpProgressViewModel(
            repository = get(),
            networkManager = get(),
            loginManager = get(),
            authMode = get(),
            loadConfigUseCase = get(),
            jsonParser = get()
        )
    }
    viewModel { DeviceHelpCompletedViewModel(repository = get(), deviceHelpText = get()) }
}
