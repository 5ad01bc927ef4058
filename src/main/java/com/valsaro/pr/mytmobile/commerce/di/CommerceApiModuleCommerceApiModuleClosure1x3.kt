/*
 * Gives Koin a CustomerAccountApiService built by APIServiceFactory.create from the qualified base
 * URL String and the interface class, with the same two flags as the other factory-built
 * definitions.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CustomerAccountApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/** Creates the service against the base URL registered under [commerceBaseUrl]. */
internal class CommerceApiModuleCommerceApiModuleClosure1x3(
    private val commerceBaseUrl: StringQualifier,
) : (Scope, ParametersHolder) -> CustomerAccountApiService {
    /**
     * Runs on each resolution of CustomerAccountApiService through Koin.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CustomerAccountApiService {
        // A missing qualified String or factory definition makes get throw here instead of
        // reaching create.
        return scope.get<APIServiceFactory>().create(
            scope.get<String>(commerceBaseUrl, null),
            CustomerAccountApiService::class.java,
            true,
            false,
        )
    }
}
