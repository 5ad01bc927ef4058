/*
 * Supplies Koin with a ProfileApiService without any network factory or base URL, by constructing
 * ErrorProfileApiService directly.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ErrorProfileApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProfileApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceApiModuleCommerceApiModuleClosure1x7 : (Scope, ParametersHolder) -> ProfileApiService {
    override fun invoke(scope: Scope, it: ParametersHolder): ProfileApiService {
        // Nothing is read from the scope, so this definition needs no other bindings.
        return ErrorProfileApiService()
    }
}
