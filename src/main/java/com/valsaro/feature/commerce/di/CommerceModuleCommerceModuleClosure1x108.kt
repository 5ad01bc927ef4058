/*
 * Koin factory body that builds GetDeviceConditionQuestionsUseCase on the TradeInDevicesRepository
 * resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDeviceConditionQuestionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x108 : Function2<Scope, ParametersHolder, GetDeviceConditionQuestionsUseCase> {
    /**
     * The lookup is unqualified and ignores p2, and resolution fails if no definition is bound to
     * TradeInDevicesRepository.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetDeviceConditionQuestionsUseCase = GetDeviceConditionQuestionsUseCase(
        p1.get<TradeInDevicesRepository>(qualifier = null, parameters = null)
    )
}
