/*
 * Gives Koin a factory function that creates a VerifyTradeInDeviceConditionViewModel. When Koin
 * calls invoke with a scope, the function resolves ten dependencies by type from that scope and
 * passes them to the constructor. They cover the error handler, condition questions, device lookup
 * and selection, promo pricing, the quote, screen content, analytics parameters and temporary
 * device storage. The class keeps no state between calls.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInVerifyDeviceScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDeviceConditionQuestionsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition.VerifyTradeInDeviceConditionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x6 :
    (Scope, ParametersHolder) -> ViewModel {

    /**
     * Arguments are positional and follow the constructor's parameter order. Each of the ten types
     * is distinct, so a misordered argument fails to compile rather than injecting the wrong
     * object. Any type missing from the scope makes get throw before the view model is built.
     */
    override fun invoke(
        koinScope: Scope,
        koinParams: ParametersHolder
    ): ViewModel = VerifyTradeInDeviceConditionViewModel(
        koinScope.get<GlobalErrorHandler>(),
        koinScope.get<GetDeviceConditionQuestionsUseCase>(),
        koinScope.get<GetTradeInDeviceUseCase>(),
        koinScope.get<UpdateSelectedTradeInDeviceUseCase>(),
        koinScope.get<GetProductPromoPricingForTradeInDeviceUseCase>(),
        koinScope.get<GetQuoteForTradeInDeviceUseCase>(),
        koinScope.get<GetTradeInVerifyDeviceScreenAemContentUseCase>(),
        koinScope.get<TradeInAnalyticsParamsUseCase>(),
        koinScope.get<GetTempTradeInDeviceUseCase>(),
        koinScope.get<SaveTempTradeInDeviceUseCase>()
    )
}
