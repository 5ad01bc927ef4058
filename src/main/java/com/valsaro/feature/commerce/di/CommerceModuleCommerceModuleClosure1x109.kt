/*
 * Koin factory body that answers requests for ShowPdpNonSlice1Features with a new
 * ShowPdpNonSlice1FeaturesInProd.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1Features
import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1FeaturesInProd
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x109 : Function2<Scope, ParametersHolder, ShowPdpNonSlice1Features> {
    /**
     * Needs no other definitions, since neither the scope nor p2 is read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ShowPdpNonSlice1Features = ShowPdpNonSlice1FeaturesInProd()
}
