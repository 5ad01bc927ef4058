/*
 * Creates ProfileApiService through APIServiceFactory using the base URL String bound under the
 * injected qualifier; the 1x7 object offers another ProfileApiService built directly.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProfileApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/** Creates the service against the base URL registered under [commerceBaseUrl]. */
internal class CommerceApiModuleCommerceApiModuleClosure1x6(
    private val commerceBaseUrl: StringQualifier,
) : (Scope, ParametersHolder) -> ProfileApiService {
    /**
     * Resolves both inputs from the calling scope at each invocation.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ProfileApiService {
        // Get throws when either binding is absent, so create always receives a base URL.
        return scope.get<APIServiceFactory>().create(
            scope.get<String>(commerceBaseUrl, null),
            ProfileApiService::class.java,
            true,
            false,
        )
    }
}
