/*
 * Builds a GetLineUpgradeUseCase for Koin by resolving a LineUpgradeRepository from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.lineupgrade.repository.LineUpgradeRepository
import com.valsaro.feature.commerce.domainmodule.lineupgrade.usecase.GetLineUpgradeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x33 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // The repository is fetched on each invoke, so the use case gets whatever instance the
        // scope holds at that moment.
        return GetLineUpgradeUseCase(scope.get<LineUpgradeRepository>())
    }
}
