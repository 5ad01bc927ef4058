/*
 * Dagger module that wires the configuration fetchers. DefaultConfigurationFetcher is the
 * unqualified ConfigurationFetcher<ConfigurationData>, and the local and remote fetchers return
 * raw strings. Both of those share the type ConfigurationFetcher<String>, so only the @Named
 * qualifiers keep Dagger from seeing duplicate bindings.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.ConfigurationData
import com.valsaro.pr.messaging.config.ConfigurationFetcher
import com.valsaro.pr.messaging.config.DefaultConfigurationFetcher
import com.valsaro.pr.messaging.config.LocalConfigurationFetcher
import com.valsaro.pr.messaging.config.RemoteConfigurationFetcher

import dagger.Binds
import dagger.Module

import javax.inject.Named
import javax.inject.Singleton

@Module
internal abstract class ConfigurationFetcherModule {

    @Singleton
    @Binds
    abstract fun bindConfigurationFetcher(configurationFetcher: DefaultConfigurationFetcher): ConfigurationFetcher<ConfigurationData>

    /**
     * Injection points must use this exact name to get the local variant.
     */
    @Singleton
    @Binds
    @Named("localConfigurationFetcher")
    abstract fun bindLocalConfigurationFetcher(localFetcher: LocalConfigurationFetcher): ConfigurationFetcher<String>

    @Singleton
    @Binds
    @Named("remoteConfigurationFetcher")
    abstract fun bindRemoteConfigurationFetcher(remoteFetcher: RemoteConfigurationFetcher): ConfigurationFetcher<String>
}
