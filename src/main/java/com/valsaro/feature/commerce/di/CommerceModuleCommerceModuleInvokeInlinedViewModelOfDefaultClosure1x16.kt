/*
 * Builds an AddUnknownDeviceDetailsViewModel on demand by pulling each of its nine collaborators
 * out of the Koin scope passed to invoke. The class acts as a definition lambda: it takes a Scope
 * and a ParametersHolder and returns the instance typed only as ViewModel, so callers that need
 * the concrete type must cast.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddUnknownDeviceDetailScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceBrandsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceCarriersUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceColorsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceModelsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceStoragesUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice.AddUnknownDeviceDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds AddUnknownDeviceDetailsViewModel from scope dependencies
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x16 : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call constructs a new instance. scope.get throws when a type has no definition in
     * reach, so a missing binding aborts creation before the constructor runs.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The arguments are named, so the constructor's parameter order does not matter, and they
        // resolve top to bottom. trendInParamsUseCase is filled with the
        // TradeInAnalyticsParamsUseCase binding.
        return AddUnknownDeviceDetailsViewModel(
            tradeInDeviceBrandsUseCase = scope.get<GetTradeInDeviceBrandsUseCase>(),
            tradeInDeviceModelsUseCase = scope.get<GetTradeInDeviceModelsUseCase>(),
            tradeInDeviceStoragesUseCase = scope.get<GetTradeInDeviceStoragesUseCase>(),
            tradeInDeviceColorsUseCase = scope.get<GetTradeInDeviceColorsUseCase>(),
            tradeInDeviceCarriersUseCase = scope.get<GetTradeInDeviceCarriersUseCase>(),
            getAddUnknownDeviceDetailScreenAemContentUseCase = scope.get<GetAddUnknownDeviceDetailScreenAemContentUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            saveTempTradeInDeviceUseCase = scope.get<SaveTempTradeInDeviceUseCase>(),
            trendInParamsUseCase = scope.get<TradeInAnalyticsParamsUseCase>()
        )
    }
}
