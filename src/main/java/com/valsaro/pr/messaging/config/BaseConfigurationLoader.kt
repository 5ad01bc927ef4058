/*
 * Serves configuration as a flow that starts from the fetcher's default data and switches to
 * overridden values once an override is set. A state flow recording whether an override exists
 * drives transformLatest, which cancels the source being collected whenever that state changes.
 */
package com.valsaro.pr.messaging.config

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

@ExperimentalCoroutinesApi
class BaseConfigurationLoader(private val fetcher: DefaultConfigurationFetcher) {

    private val configurationEvents = MutableSharedFlow<ConfigurationData>(replay = 1)
    private val hasConfiguration = MutableStateFlow(false)

    private val configurationFlow: Flow<ConfigurationData> =
        hasConfiguration
            .transformLatest { newValue ->
                emitAll(
                    if (newValue) {
                        configurationEvents
                    } else {
                        flow { emit(fetcher.configurationData.await()) }
                    }
                )
            }

    val configuration: Flow<ConfigurationData> = configurationFlow

    suspend fun overrideConfiguration(configurationData: ConfigurationData?) {
        // The state flow ignores a repeated true, so later overrides reach the existing
        // subscription, while null switches back to a fresh fetcher read.
        hasConfiguration.emit(configurationData != null)

        if (configurationData == null) {
            return
        }

        configurationEvents.emit(configurationData)
    }
}
