/*
 * Supplies ShowPdpNonSlice1Features by wrapping the scope's CommerceDebugMenuDataStore in
 * ShowPdpNonSlice1FeaturesDebug.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1Features
import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1FeaturesDebug
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x10 : (Scope, ParametersHolder) -> ShowPdpNonSlice1Features {
    /**
     * The declared return type is the interface, so anyone requesting ShowPdpNonSlice1Features
     * from this definition gets the debug implementation backed by the datastore; the parameters
     * are unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShowPdpNonSlice1Features =
        ShowPdpNonSlice1FeaturesDebug(scope.get<CommerceDebugMenuDataStore>())
}
