/*
 * Gives Koin a factory for AddUnknownDeviceImeiViewModel. On each invoke, eight dependencies are
 * pulled from the supplied scope by type and passed to the constructor. They are add-device screen
 * content, IMEI device lookup, selected-device read and update, the error handler, analytics
 * parameters, temporary device saving and CommerceGlobalRepository.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddTradeInDeviceScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceByImeiUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.AddUnknownDeviceImeiViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x9 :
    (Scope, ParametersHolder) -> ViewModel {

    /**
     * Returns a new instance per call, typed as ViewModel, so callers see only the base type.
     */
    override fun invoke(
        koinScope: Scope,
        koinParams: ParametersHolder
    ): ViewModel {
        // The argument order must track the constructor's parameter order. All eight types differ,
        // so a swap fails to compile. Resolution stops at the first unbound type, where Koin's get
        // throws.
        return AddUnknownDeviceImeiViewModel(
            koinScope.get<GetAddTradeInDeviceScreenContentUseCase>(),
            koinScope.get<GetTradeInDeviceByImeiUseCase>(),
            koinScope.get<GetSelectedTradeInDeviceUseCase>(),
            koinScope.get<UpdateSelectedTradeInDeviceUseCase>(),
            koinScope.get<GlobalErrorHandler>(),
            koinScope.get<TradeInAnalyticsParamsUseCase>(),
            koinScope.get<SaveTempTradeInDeviceUseCase>(),
            koinScope.get<CommerceGlobalRepository>()
        )
    }
}
