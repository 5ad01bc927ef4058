/*
 * Builds the GetCartReviewContentUseCase by looking up six use cases in the Koin Scope passed as
 * p1. Several of these, such as GetCachedIsEipOrderUseCase, GetFinancialEstimateUseCase and
 * GetShippingOptionsUseCase, are themselves built by sibling factories in this package. Resolving
 * this one therefore pulls their repositories in as well.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetCartScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedIsEipOrderUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartQuotesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetFinancialEstimateUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetShippingOptionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x10:
    Function2<Scope, ParametersHolder, GetCartReviewContentUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetCartReviewContentUseCase {
        // The lookups run in written order, so the first missing definition stops the rest. For
        // example, if GetCartQuotesUseCase has no definition, the last three lookups never run.
        val getCartScreenAemContentUseCase = p1.get<GetCartScreenAemContentUseCase>()
        val getProfileAddressByTypeUseCase = p1.get<GetProfileAddressByTypeUseCase>()
        val getCartQuotesUseCase= p1.get<GetCartQuotesUseCase>()
        val getCachedIsEipOrderUseCase= p1.get<GetCachedIsEipOrderUseCase>()
        val getFinancialEstimateUseCase = p1.get<GetFinancialEstimateUseCase>()
        val getShippingOptionsUseCase = p1.get<GetShippingOptionsUseCase>()
        // The constructor takes its arguments by position, so they must stay in this order if its
        // parameter list changes.
        return GetCartReviewContentUseCase(getCartScreenAemContentUseCase,
            getProfileAddressByTypeUseCase,getCartQuotesUseCase,getCachedIsEipOrderUseCase,
            getFinancialEstimateUseCase,getShippingOptionsUseCase)
    }
}
