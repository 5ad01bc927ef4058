/*
 * Koin modules for bank pay: one shared BankFlowManager and a new BankPayViewModel for each
 * request.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.authpay.bank.BankFlowManager
import com.valsaro.payment.capture.authpay.bank.ui.viewmodel.BankPayViewModel
import org.koin.dsl.module

val authBankPaySingletons = module {
    // Each get() resolves a constructor argument by its type from the loaded modules.
    single { BankFlowManager(get(), get(), get()) }
}

val authBankPayUiModule = module {
    factory { BankPayViewModel(get(), get(), get(), get()) }
}
