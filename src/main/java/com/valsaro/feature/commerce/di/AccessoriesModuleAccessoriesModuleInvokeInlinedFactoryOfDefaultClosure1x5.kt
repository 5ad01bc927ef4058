/*
 * Builds GetAccessoriesScreenAemContentUseCase by wrapping the GetAemCommerceContentUseCase
 * resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetAccessoriesScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccessoriesModuleAccessoriesModuleInvokeInlinedFactoryOfDefaultClosure1x5 :
    Function2<Scope, ParametersHolder, GetAccessoriesScreenAemContentUseCase> {
    override fun invoke(
        _this: Scope,
        it: ParametersHolder,
    ): GetAccessoriesScreenAemContentUseCase {
        // The lookup goes by type with no qualifier, and Koin throws here, before construction, if
        // no definition of GetAemCommerceContentUseCase is registered.
        val getAemCommerceContentUseCase: GetAemCommerceContentUseCase = _this.get(null, null)
        return GetAccessoriesScreenAemContentUseCase(getAemCommerceContentUseCase)
    }
}
