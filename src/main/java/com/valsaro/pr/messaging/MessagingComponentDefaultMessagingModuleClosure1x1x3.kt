/*
 * Builds a DefaultConfigurationFetcher that combines local and remote fetchers, a JWT parser, a
 * configuration parser, a reader and a logger, all resolved from the scope.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.DefaultConfigurationFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers [DefaultConfigurationFetcher] component in Koin. */
internal object MessagingComponentDefaultMessagingModuleClosure1x1x3 :
    Function2<Scope, @ParameterName(name = "it") ParametersHolder, DefaultConfigurationFetcher> {
    /**
     * Named arguments are evaluated in the written order, so the first unresolvable dependency
     * stops construction when its get throws.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): DefaultConfigurationFetcher =
        DefaultConfigurationFetcher(
            localConfigurationFetcher = scope.get(),
            remoteConfigurationFetcher = scope.get(),
            jwtConfigurationParser = scope.get(),
            configurationParser = scope.get(),
            configurationReader = scope.get(),
            logger = scope.get(),
        )
}
