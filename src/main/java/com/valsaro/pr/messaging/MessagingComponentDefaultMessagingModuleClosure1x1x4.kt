/*
 * Builds a LocalConfigurationFetcher backed by a configuration cache and a logger from the scope.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.LocalConfigurationFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [LocalConfigurationFetcher] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x4 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, LocalConfigurationFetcher> {
    /**
     * Both dependencies are looked up each time this runs. Whether they are shared depends on how
     * their own definitions are declared.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LocalConfigurationFetcher =
        LocalConfigurationFetcher(
            configurationCache = scope.get(),
            logger = scope.get(),
        )
}
