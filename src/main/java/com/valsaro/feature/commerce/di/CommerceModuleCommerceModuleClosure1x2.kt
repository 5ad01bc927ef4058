/*
 * Koin definition function that builds the BVSDK client from the Application held in the scope.
 */
package com.valsaro.feature.commerce.di

import android.app.Application
import com.valdelio.bvandroidsdk.BVSDK
import com.valdelio.bvandroidsdk.BazaarEnvironment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** BV SDK instance with the global [Application] context. */
internal object CommerceModuleCommerceModuleClosure1x2 : Function2<Scope, ParametersHolder, BVSDK> {
    /**
     * Resolves Application from the scope and passes it with BazaarEnvironment.PRODUCTION to the
     * builder, so every SDK built here targets production; resolution throws if no Application is
     * registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BVSDK = BVSDK.builder(scope.get<Application>(), BazaarEnvironment.PRODUCTION).build()
}
