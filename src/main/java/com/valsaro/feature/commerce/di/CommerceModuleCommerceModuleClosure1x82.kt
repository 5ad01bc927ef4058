/*
 * Supplies the Koin factory function that builds a GetProtectionPlansUseCase around the
 * CommerceDebugMenuDataStore it finds in the resolving scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlansUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x82 : (Scope, ParametersHolder) -> GetProtectionPlansUseCase {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): GetProtectionPlansUseCase {
        // Resolution fails here if no CommerceDebugMenuDataStore definition can be reached from
        // this scope.
        return GetProtectionPlansUseCase(scope.get<CommerceDebugMenuDataStore>())
    }
}
