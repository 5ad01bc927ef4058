/*
 * Koin factory body that builds NavigateFromPdpUseCase from the ShowPdpNonSlice1Features flag and
 * GetProtectionPlansUseCase, both resolved from the calling scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1Features
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlansUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.NavigateFromPdpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x104 : Function2<Scope, ParametersHolder, NavigateFromPdpUseCase> {
    /**
     * Both lookups are unqualified, and if either type has no definition in scope, Koin's get
     * fails before the constructor runs.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): NavigateFromPdpUseCase = NavigateFromPdpUseCase(
        p1.get<ShowPdpNonSlice1Features>(qualifier = null, parameters = null),
        p1.get<GetProtectionPlansUseCase>(qualifier = null, parameters = null)
    )
}
