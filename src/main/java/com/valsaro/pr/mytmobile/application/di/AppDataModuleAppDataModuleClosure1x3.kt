/*
 * Exposes the API key StateFlow held by Endpoint.Configuration as a Koin binding for
 * StateFlow<String>.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.config.model.Endpoint
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only provides access to the existing API key StateFlow.
 */
internal object AppDataModuleAppDataModuleClosure1x3 : Function2<Scope, ParametersHolder, StateFlow<String>> {
    /**
     * A StateFlow always holds a value, so collectors receive the current key at once and then any
     * later updates.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StateFlow<String> {
        return Endpoint.Configuration.getAPIKeyFlow()
    }
}
