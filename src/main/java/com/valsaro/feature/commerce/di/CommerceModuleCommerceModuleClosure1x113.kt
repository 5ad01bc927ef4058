/*
 * Koin factory body that builds LineUpgradeRepository as a LineUpgradeRepositoryImpl wrapping the
 * LineUpgradeApiService resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.lineupgrade.remote.rest.LineUpgradeApiService
import com.valsaro.feature.commerce.datamodule.lineupgrade.repository.LineUpgradeRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.lineupgrade.repository.LineUpgradeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x113 : Function2<Scope, ParametersHolder, LineUpgradeRepository> {
    /**
     * The service lookup uses no qualifier or parameters, so an unqualified LineUpgradeApiService
     * definition must be reachable from this scope, and the incoming p2 is not forwarded.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): LineUpgradeRepository = LineUpgradeRepositoryImpl(
        p1.get<LineUpgradeApiService>(
            qualifier = null,
            parameters = null
        )
    )
}
