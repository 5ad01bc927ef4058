/*
 * Koin definition that creates SpecificationViewModel from a single dependency, the
 * product-specification content use case, resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductSpecificationAemContentUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.SpecificationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommerceModuleCommerceModuleClosure1x143 : (Scope, ParametersHolder) -> SpecificationViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpecificationViewModel {
        // Passed positionally, so it fills the constructor's first parameter, which must accept
        // this use case type.
        return SpecificationViewModel(scope.get<GetProductSpecificationAemContentUseCase>())
    }
}
