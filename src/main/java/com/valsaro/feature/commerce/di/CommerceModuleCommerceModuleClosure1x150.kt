/*
 * Builds a DeviceConditionDetailsViewModel for Koin around a DeviceConditionDetailsRepository and
 * takes no caller parameters.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen.DeviceConditionDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x150 :
    Function2<Scope, ParametersHolder, DeviceConditionDetailsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DeviceConditionDetailsViewModel {
        // The lookup uses a named qualifier, so only a definition registered under exactly this
        // name matches. An unqualified DeviceConditionDetailsRepository definition is not used
        // here, and if the named one is missing, Koin throws.
        val deviceConditionDetailsRepository =
            scope.get<DeviceConditionDetailsRepository>(named("DeviceConditionDetailsRepository-mock"))
        return DeviceConditionDetailsViewModel(
            deviceConditionDetailsRepository
        )
    }
}
