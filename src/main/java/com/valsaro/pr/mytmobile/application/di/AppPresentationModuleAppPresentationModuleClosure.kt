/*
 * Registers the presentation-layer bindings in a Koin module when invoked with that module: three
 * error-handling types as singletons and eight view models as factories. The construction logic
 * for each binding lives in a separate definition object, so this closure only chooses the type
 * key and the lifetime. A singleton is created once per Koin container and then shared, while a
 * factory builds a new instance every time it is resolved.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallUsViewModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.ScheduleCallActivityViewModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.error.ErrorUx
import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import com.valsaro.pr.mytmobile.error.network.ErrorNoInternetStartupViewModel
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel
import com.valsaro.pr.mytmobile.payments.guestpay.viewmodel.GuestPayViewModel

import org.koin.core.module.Module

/**
 * As a Function1<Module, Unit>, this object can be passed anywhere a module-configuring lambda is
 * expected.
 */
internal object AppPresentationModuleAppPresentationModuleClosure : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    with(module) {

      // Each error type is bound with single, so every resolution within the container gets the
      // same instance.
      single<ErrorHandler>(definition = AppPresentationModuleAppPresentationModuleClosure1x1)

      single<ErrorUx>(definition = AppPresentationModuleAppPresentationModuleClosure1x2)

      single<ErrorUxSelector>(definition = AppPresentationModuleAppPresentationModuleClosure1x3)

      // View models use factory, so each resolution gets a new instance and Koin keeps no
      // reference to it.
      factory<GuestPayViewModel>(definition = AppPresentationModuleAppPresentationModuleClosure1x4)

      factory<MessagingActivityViewModel>(definition = AppPresentationModuleAppPresentationModuleClosure1x5)

      factory<ErrorNoInternetStartupViewModel>(definition = AppPresentationModuleAppPresentationModuleClosure1x6)
      factory<ScheduleCallActivityViewModel>(definition = AppPresentationModuleAppPresentationModuleClosure1x7)
      factory<AppointmentOptionsViewModel>(definition = AppPresentationModuleAppPresentationModuleClosure1x8)

      factory<SelectTimeViewModel>(definition = AppPresentationModuleAppPresentationModuleClosure1x9)

      factory<CallSuccessViewModel>(definition = AppPresentationModuleAppPresentationModuleClosure1x10)

      factory<CallUsViewModel>(definition = AppPresentationModuleAppPresentationModuleClosure1x11)
    }
  }
}
