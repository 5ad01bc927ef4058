package com.valsaro.feature.commerce.presentationmodule.payment

import com.valsaro.feature.commerce.domainmodule.payment.usecase.PaymentAnalyticsParamsUseCase
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * PaymentSdkModule is a Koin module for providing dependencies.
 *
 * This module is responsible for providing instances of dependencies
 * needed for the payment SDK module.
 */
val paymentSdkModule = module {
    // Each screen gets its own PaymentSdkViewModel scoped to it, so state is not shared across
    // separate visits to the payment screen.
    viewModelOf(::PaymentSdkViewModel)

    // A new PaymentAnalyticsParamsUseCase is built on every injection, so it holds no state
    // between callers.
    factoryOf(::PaymentAnalyticsParamsUseCase)
}
