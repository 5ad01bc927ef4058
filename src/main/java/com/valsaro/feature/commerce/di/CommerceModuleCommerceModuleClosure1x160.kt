/*
 * Binds the ProtectionPlanRepository type to ProtectionPlanRepositoryImpl, built on the
 * ProtectionPlanService resolved from the calling scope, so consumers asking for the interface
 * receive this implementation.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProtectionPlanService
import com.valsaro.feature.commerce.datamodule.cart.repository.ProtectionPlanRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x160 : Function2<Scope, ParametersHolder, ProtectionPlanRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProtectionPlanRepository {
        return ProtectionPlanRepositoryImpl(scope.get<ProtectionPlanService>())
    }
}
