/*
 * Creates a GetDeviceConditionFAQContentUseCase whose single dependency, a
 * GetAemCommerceContentUseCase, is looked up in the Koin scope passed in.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetDeviceConditionFAQContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x61: Function2<Scope, ParametersHolder, GetDeviceConditionFAQContentUseCase> {
    /**
     * The content use case is resolved on every call to invoke, so it must already be defined in
     * the scope or the call throws.
     */
    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): GetDeviceConditionFAQContentUseCase = GetDeviceConditionFAQContentUseCase(
        factory.get<GetAemCommerceContentUseCase>(),
    )
}
