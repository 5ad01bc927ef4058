/*
 * Provides the apiKeyFlow StateFlow held by CeConfigurationManager, which is read straight from
 * the object and not through the Koin scope.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x7 : Function2<Scope, ParametersHolder, StateFlow<String>> {
    /**
     * A StateFlow always holds a current value, so collectors get the latest key at once and then
     * each later update.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StateFlow<String> =
        CeConfigurationManager.apiKeyFlow
}
