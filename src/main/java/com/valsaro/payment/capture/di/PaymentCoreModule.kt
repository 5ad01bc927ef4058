/*
 * Groups the core payment-capture bindings into a singleton module and a factory module, and
 * gathers them with the guest, card and bank modules into one list.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.data.DataRepository
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.network.paymentcapture.PaymentCaptureApiService
import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorDialogProvider
import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorHandler
import com.valsaro.payment.capture.network.paymentcapture.utils.ApiHelper
import com.valsaro.payment.capture.network.paymentcapture.utils.ConnectivityHelper
import com.valsaro.payment.capture.utils.PaymentHelper
import org.koin.dsl.module

/**
 * Each binding here is created once and then shared, so every consumer of PaymentInfoForm sees the
 * same instance and its state.
 */
val paymentCoreSingletons = module{
    single<PaymentInfoForm>(definition = PaymentInfoFormDefinition)

    single<ConfigWrapper>(definition = ConfigWrapperDefinition)
    single<PaymentCaptureConfig>(definition = PaymentCaptureConfigDefinition)
}

/**
 * Each get builds a fresh instance, so no two consumers share one of these helpers.
 */
val paymentCoreFactoryModule = module {
    factory<ApiErrorDialogProvider>(definition = ApiErrorDialogProviderDefinition)
    factory<ConnectivityHelper>(definition = ConnectivityHelperDefinition)
    factory<PaymentHelper>(definition = PaymentHelperDefinition)
    factory<ApiErrorHandler>(definition = ApiErrorHandlerImplDefinition)
    factory<ApiHelper>(definition = ApiHelperDefinition)
    factory<DataRepository>(definition = DataRepositoryImplDefinition)
    factory<PaymentCaptureApiService>(definition = PaymentCaptureApiServiceDefinition)
}

/**
 * Koin resolves get() across all loaded modules, so definitions here rely on types bound in the
 * other listed modules; leaving one out makes its types fail only when first requested.
 */
val allPsdkModules = listOf(
    paymentCoreSingletons,
    paymentCoreFactoryModule,
    guestPayUiModule,
    guestPaySingletons,
    guestPayFactoryModule,
    authCardPayUiModule,
    authCardPaySingletons,
    authBankPayUiModule,
    authBankPaySingletons
)
