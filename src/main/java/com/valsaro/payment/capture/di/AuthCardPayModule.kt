/*
 * Koin modules for card pay: one shared PaymentFlowManager and a new AuthCardPayViewModel for each
 * request.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.authpay.ui.viewmodel.AuthCardPayViewModel
import com.valsaro.payment.capture.domain.PaymentFlowManager
import org.koin.dsl.module

val authCardPaySingletons = module {
    single { PaymentFlowManager(get(), get(), get()) }
}

val authCardPayUiModule = module {
    // factory builds a fresh view model each time one is requested.
    factory { AuthCardPayViewModel(get(), get(), get(), get()) }
}
