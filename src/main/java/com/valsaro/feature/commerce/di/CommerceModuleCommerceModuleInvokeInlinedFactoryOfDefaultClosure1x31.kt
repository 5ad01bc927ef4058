/*
 * Builds a GetQuoteUseCase for Koin by combining a TradeInDevicesRepository with GetBanUseCase and
 * GetMsisdnUseCase, all resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x31 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // The two customer use cases come from a core common package, so their definitions must be
        // reachable from this scope or get throws.
        return GetQuoteUseCase(scope.get<TradeInDevicesRepository>(), scope.get<GetBanUseCase>(), scope.get<GetMsisdnUseCase>())
    }
}
