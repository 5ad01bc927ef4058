/*
 * Builds a GetModelStorageBottomSheetAemContentUseCase for Koin from one
 * GetAemCommerceContentUseCase resolved out of the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetModelStorageBottomSheetAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x27 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // The return type is Any? to fit the Function2 shape Koin calls, but the value returned
        // here is always the newly built use case.
        return GetModelStorageBottomSheetAemContentUseCase(scope.get<GetAemCommerceContentUseCase>())
    }
}
