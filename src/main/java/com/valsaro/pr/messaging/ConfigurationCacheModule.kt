/*
 * Dagger module that makes SharedPreferencesConfigurationCache the single ConfigurationCache, so
 * all configuration caching in the component goes through one shared instance.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.config.ConfigurationCache
import com.valsaro.pr.messaging.config.SharedPreferencesConfigurationCache

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class ConfigurationCacheModule {

    @Singleton
    @Binds
    abstract fun bindConfigurationCache(cache: SharedPreferencesConfigurationCache): ConfigurationCache
}
