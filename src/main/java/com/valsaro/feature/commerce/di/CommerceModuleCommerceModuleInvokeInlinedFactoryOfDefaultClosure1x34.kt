/*
 * Builds a SaveSelectedLineUpgradeUseCase for Koin around a CommerceGlobalRepository taken from
 * the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.usecases.SaveSelectedLineUpgradeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x34 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // CommerceGlobalRepository also feeds the clear-data and payment card factories, so the
        // saved selection is shared only if that repository is registered as one instance.
        return SaveSelectedLineUpgradeUseCase(scope.get<CommerceGlobalRepository>())
    }
}
