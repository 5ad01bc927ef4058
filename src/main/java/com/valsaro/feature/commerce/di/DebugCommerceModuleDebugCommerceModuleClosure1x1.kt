/*
 * Koin factory that builds a BVSDK from the scope's Application, always pointed at
 * BazaarEnvironment.STAGING.
 */
package com.valsaro.feature.commerce.di

import android.app.Application
import com.valdelio.bvandroidsdk.BVSDK
import com.valdelio.bvandroidsdk.BazaarEnvironment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x1 : (Scope, ParametersHolder) -> BVSDK {
    /**
     * Resolution throws if no Application is registered; params are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BVSDK = BVSDK.builder(scope.get<Application>(), BazaarEnvironment.STAGING).build()
}
