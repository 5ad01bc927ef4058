package com.valsaro.core.connections.network.rest

import com.valsaro.core.common.ConfigRepository
import com.valsaro.core.connections.ConfigMenuDataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

/**
 * Builds menu (and default values) of RestNetworkEndpoints
 */
class RestNetworkConfig constructor(private val configDataStore: ConfigMenuDataStore) {
    /**
     * Currently selected endpoint, initially read from the config data store.
     */
    var restNetworkEndpoint: RestNetworkEndpoints

    init {
        ConfigRepository.addConfigElement(
            REST_NETWORK_ENDPOINT_KEY,
            "Network - Rest",
            RestNetworkEndpoints.values()
        )

        // Blocks the calling thread until the data store emits its first value, so constructing
        // this on the main thread waits on storage.
        val activeEnv = runBlocking { configDataStore.getRestNetworkEndpointDataStore().first() }
        // valueOf is case-sensitive and throws IllegalArgumentException when the stored name
        // matches no constant.
        restNetworkEndpoint = RestNetworkEndpoints.valueOf(activeEnv)
    }
}
