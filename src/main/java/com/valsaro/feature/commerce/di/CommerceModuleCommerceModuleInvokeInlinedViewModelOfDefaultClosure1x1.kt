/*
 * Builds a ProductListViewModel for Koin. It resolves a SavedStateHandle, five product-list use
 * cases, a GlobalErrorHandler and a GetLineUpgradeDataUseCase from the scope, in constructor
 * order. The ParametersHolder is never consulted.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductListScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductListUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductPricingUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetSelectedFilterItemsUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.PlpAnalyticsEventsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetLineUpgradeDataUseCase
import com.valsaro.feature.commerce.presentationmodule.plp.ProductListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed to return ViewModel, so callers of this closure see only the base type and must cast to
 * reach ProductListViewModel members.
 */
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x1 : (Scope, ParametersHolder) -> ViewModel {
    /**
     * SavedStateHandle comes from scope.get, not parameters, so the scope must supply one at call
     * time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = ProductListViewModel(
        scope.get<SavedStateHandle>(),
        scope.get<GetProductListUseCase>(),
        scope.get<GetProductPricingUseCase>(),
        scope.get<GetProductListScreenAemContentUseCase>(),
        scope.get<GetSelectedFilterItemsUseCase>(),
        scope.get<PlpAnalyticsEventsUseCase>(),
        scope.get<GlobalErrorHandler>(),
        scope.get<GetLineUpgradeDataUseCase>(),
    )
}
