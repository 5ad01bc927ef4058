/*
 * Supplies Koin with a factory for EditTradeInDeviceViewModel. When invoked with a scope, it
 * resolves nine dependencies by type and passes them positionally to the constructor. They are the
 * error handler, selected-device lookup and update, edit screen content, the device SKU read from
 * memory, shop eligibility, the device list use case, analytics parameters and
 * TradeInDevicesRepository itself.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditTradeInAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDevicesUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetDeviceSkuFromMemoryUseCase
import com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen.EditTradeInDeviceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x8 :
    (Scope, ParametersHolder) -> ViewModel {

    /**
     * Every call builds a fresh view model. The last argument is a repository rather than a use
     * case, so the view model can reach TradeInDevicesRepository directly. If any of the nine
     * types is unbound, get throws before construction.
     */
    override fun invoke(
        koinScope: Scope,
        koinParams: ParametersHolder
    ): ViewModel = EditTradeInDeviceViewModel(
        koinScope.get<GlobalErrorHandler>(),
        koinScope.get<GetSelectedTradeInDeviceUseCase>(),
        koinScope.get<GetEditTradeInAemContentUseCase>(),
        koinScope.get<GetDeviceSkuFromMemoryUseCase>(),
        koinScope.get<GetCustomerShopEligibilityUseCase>(),
        koinScope.get<GetTradeInDevicesUseCase>(),
        koinScope.get<UpdateSelectedTradeInDeviceUseCase>(),
        koinScope.get<TradeInAnalyticsParamsUseCase>(),
        koinScope.get<TradeInDevicesRepository>()
    )
}
