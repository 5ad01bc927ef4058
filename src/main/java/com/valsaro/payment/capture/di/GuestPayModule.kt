/*
 * Declares the guest-pay Koin modules: a view model tied to its Android owner, one shared
 * GuestFlowManager, and a PaymentFlowManager rebuilt on every lookup, all injected by type.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.guestpay.GuestFlowManager
import com.valsaro.payment.capture.guestpay.ui.viewmodel.GuestPayFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val guestPayUiModule = module {
    viewModel {GuestPayFragmentViewModel(
        get(),
        get(),
        get(),
        get()
    )}
}

val guestPaySingletons = module {
    single { GuestFlowManager(
        get(),
        get(),
        get()
    ) }
}

val guestPayFactoryModule = module {
    factory { PaymentFlowManager(
        get(),
        get(),
        get()
    ) }
}
