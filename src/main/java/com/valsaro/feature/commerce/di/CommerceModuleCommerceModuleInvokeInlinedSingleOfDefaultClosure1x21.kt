/*
 * Creates a GetAemCommerceContentUseCase whose only dependency, an AemContentRepository, comes
 * from the Koin scope passed in; nothing is read from parameters.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.repository.AemContentRepository
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x21 : (Scope, ParametersHolder) -> GetAemCommerceContentUseCase {
    /**
     * The return type is inferred from the constructor call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetAemCommerceContentUseCase(
            scope.get<AemContentRepository>()
        )
}
