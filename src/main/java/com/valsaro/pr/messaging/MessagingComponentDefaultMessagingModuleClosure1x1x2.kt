/*
 * Builds a BaseConfigurationLoader around a single fetcher resolved from the scope.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.BaseConfigurationLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Registers [BaseConfigurationLoader] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x2 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, BaseConfigurationLoader> {
    /**
     * The fetcher's type is inferred from the constructor parameter. If no definition matches it,
     * get throws when this closure runs.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): BaseConfigurationLoader =
        BaseConfigurationLoader(
            fetcher = scope.get(),
        )
}
