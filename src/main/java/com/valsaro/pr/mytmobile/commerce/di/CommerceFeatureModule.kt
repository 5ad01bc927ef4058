package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.di.aalModule
import com.valsaro.feature.commerce.di.accessoriesModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.di.commerceModule
import com.valsaro.feature.commerce.di.errorModule
import com.valsaro.feature.commerce.di.vipModule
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
        errorModule
    )
}
