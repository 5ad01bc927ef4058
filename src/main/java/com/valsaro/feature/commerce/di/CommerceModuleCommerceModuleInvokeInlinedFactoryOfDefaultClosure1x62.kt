/*
 * Creates an OutstandingBottomSheetAemContentUseCase around a GetAemCommerceContentUseCase taken
 * from the Koin scope, the same dependency type the FAQ content factory asks for.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.OutstandingBottomSheetAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x62 : Function2<Scope, ParametersHolder, OutstandingBottomSheetAemContentUseCase> {
    /**
     * Whether both factories receive one shared content use case or separate ones depends on how
     * that type is registered.
     */
    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): OutstandingBottomSheetAemContentUseCase = OutstandingBottomSheetAemContentUseCase(
        factory.get<GetAemCommerceContentUseCase>(),
    )
}
