/*
 * Supplies DeviceConditionFAQWebViewModel to Koin with a single dependency, the FAQ content use
 * case, taken from the scope given to invoke.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetDeviceConditionFAQContentUseCase
import com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionFAQScreen.DeviceConditionFAQWebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds DeviceConditionFAQWebViewModel from scope dependencies
class CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x20 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // This constructor gets no GlobalErrorHandler. Creation depends only on
        // GetDeviceConditionFAQContentUseCase being resolvable, and scope.get throws if it is not.
        return DeviceConditionFAQWebViewModel(
            getDeviceConditionFAQContentUseCase = scope.get<GetDeviceConditionFAQContentUseCase>(),

        )
    }
}
