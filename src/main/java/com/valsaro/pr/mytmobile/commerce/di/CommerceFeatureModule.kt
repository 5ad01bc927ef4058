package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.di.aalModule
import com.valsaro.feature.commerce.di.accessoriesModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.di.commerceModule
import com.valsaro.feature.commerce.di.errorModule
import com.valsaro.feature.commerce.di.vipModule
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.feature.commerce.domainmodule.analytics.ICommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.payment.PaymentSDKConfigProvider
import com.valsaro.feature.commerce.presentationmodule.payment.paymentSdkModule
import com.valsaro.pr.mytmobile.commerce.analytics.CommerceAnalyticsImpl
import com.valsaro.pr.mytmobile.commerce.auth.PaymentSdkConfigProviderImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The commerce feature as the application starts it: the app's commerce REST services and the
 * feature's own modules (catalog, cart, checkout, add-a-line, accessories, VIP, errors).
 */
val commerceFeatureModule: Module = module {
    includes(
        commerceApiModule,
        commerceModule,
        cartModule,
        checkoutModule,
        aalModule,
        accessoriesModule,
        vipModule,
        errorModule,
        paymentSdkModule
    )
    // The payment SDK's base URL is the configured Braavos (payment) service, read when the payment
    // screen first asks for it.
    factory<PaymentSDKConfigProvider> {
        PaymentSdkConfigProviderImpl(get(), get(), get<ApiUrlManager>().getApiBaseUrl(APIServiceName.BRAAVOS, true))
    }
    // The commerce view models report their analytics through the app's fusion reporter.
    single<ICommerceAnalytics> { CommerceAnalyticsImpl(get()) }
}
