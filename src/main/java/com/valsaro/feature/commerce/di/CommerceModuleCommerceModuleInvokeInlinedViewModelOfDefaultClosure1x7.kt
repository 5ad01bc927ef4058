/*
 * Gives Koin a factory for VerifyTradeInPromotionViewModel. Each invoke call resolves twelve
 * dependencies by type from the supplied scope and hands them to the constructor, returning the
 * new instance typed as ViewModel. The full, FMV and no-promotion content use cases are all passed
 * together. The view model therefore receives every variant at once, and nothing here picks one.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddTradeInDeviceScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFMVPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFullPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInNoPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceByImeiUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion.VerifyTradeInPromotionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has no fields, so one instance can be invoked any number of times and each call is independent.
 */
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x7 :
    (Scope, ParametersHolder) -> ViewModel {

    /**
     * Each run calls get once per argument, in the listed order. The first type with no binding in
     * the scope makes Koin throw, and no view model is created. The arguments are positional, so
     * their order must keep matching the constructor's parameter list. With twelve distinct types,
     * the compiler rejects a mismatch.
     */
    override fun invoke(
        koinScope: Scope,
        koinParams: ParametersHolder
    ): ViewModel = VerifyTradeInPromotionViewModel(
        koinScope.get<GetTradeInFullPromotionalAemContentUseCase>(),
        koinScope.get<GetTradeInFMVPromotionalAemContentUseCase>(),
        koinScope.get<GetTradeInNoPromotionalAemContentUseCase>(),
        koinScope.get<GetSelectedTradeInDeviceUseCase>(),
        koinScope.get<GetTempTradeInDeviceUseCase>(),
        koinScope.get<UpdateSelectedTradeInDeviceUseCase>(),
        koinScope.get<GetAddTradeInDeviceScreenContentUseCase>(),
        koinScope.get<GlobalErrorHandler>(),
        koinScope.get<GetTradeInDeviceByImeiUseCase>(),
        koinScope.get<SaveTempTradeInDeviceUseCase>(),
        koinScope.get<TradeInAnalyticsParamsUseCase>(),
        koinScope.get<GetQuoteForTradeInDeviceUseCase>()
    )
}
