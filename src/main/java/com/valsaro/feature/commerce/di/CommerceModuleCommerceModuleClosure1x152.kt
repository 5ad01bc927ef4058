/*
 * Builds a CommerceDebugMenuViewModel for Koin backed by the CommerceDebugMenuDataStore resolved
 * from the calling scope. The view model gets no caller parameters, only that data store.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.CommerceDebugMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x152 : Function2<Scope, ParametersHolder, CommerceDebugMenuViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommerceDebugMenuViewModel {
        return CommerceDebugMenuViewModel(scope.get<CommerceDebugMenuDataStore>())
    }
}
