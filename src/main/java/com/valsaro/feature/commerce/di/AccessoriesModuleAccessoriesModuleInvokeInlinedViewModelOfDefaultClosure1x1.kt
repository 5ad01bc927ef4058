/*
 * Builds AccessoriesViewModel by resolving nine dependencies from the Koin scope and passing them
 * to its constructor in a fixed order. The dependencies cover accessory loading, add-to-cart,
 * customer line details, screen content, global error handling, device-selection application, the
 * analytics manager, PDP analytics params and the selected store. Several of their types are
 * produced by the factories in this package, so requesting the view model can build that whole
 * use-case and repository graph.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.accessories.AccessoriesAnalyticsEventManager
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.AddToCartAccessoriesUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetAccessoriesScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetAccessoriesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetCustomerLineDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.accessories.AccessoriesViewModel
import com.valsaro.feature.commerce.presentationmodule.accessories.usecase.ApplyAccessoriesDeviceSelectionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared return type is ViewModel, but each call yields a new AccessoriesViewModel.
 */
class AccessoriesModuleAccessoriesModuleInvokeInlinedViewModelOfDefaultClosure1x1 :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        _this: Scope,
        it: ParametersHolder,
    ): ViewModel {
        // Each lookup takes the default unqualified binding, and the ParametersHolder is never
        // read, so parameters supplied when the view model is requested have no effect.
        val getAccessoriesUseCase: GetAccessoriesUseCase = _this.get(null, null)
        val addToCartAccessoriesUseCase: AddToCartAccessoriesUseCase = _this.get(null, null)
        val getCustomerLineDetailsUseCase: GetCustomerLineDetailsUseCase = _this.get(null, null)
        val getAccessoriesScreenAemContentUseCase: GetAccessoriesScreenAemContentUseCase = _this.get(null, null)
        val handler: GlobalErrorHandler = _this.get(null, null)
        val applyAccessoriesDeviceSelectionsUseCase: ApplyAccessoriesDeviceSelectionsUseCase = _this.get(null, null)
        val manager: AccessoriesAnalyticsEventManager = _this.get(null, null)
        val pdpAnalyticsParamsUseCase: PDPAnalyticsParamsUseCase = _this.get(null, null)
        val getSelectedStoreUseCase: GetSelectedStoreUseCase = _this.get(null, null)
        // The order must match the constructor, and any new dependency needs both a lookup above
        // and an argument here.
        return AccessoriesViewModel(
            getAccessoriesUseCase,
            addToCartAccessoriesUseCase,
            getCustomerLineDetailsUseCase,
            getAccessoriesScreenAemContentUseCase,
            handler,
            applyAccessoriesDeviceSelectionsUseCase,
            manager,
            pdpAnalyticsParamsUseCase,
            getSelectedStoreUseCase,
        )
    }
}
