/*
 * Registers the Adobe Mesh endpoint choices with ConfigRepository, then reads the stored endpoint
 * name from the config data store to set the current endpoint.
 */
package com.valsaro.core.connections.network.graphql

import com.valsaro.core.common.ConfigRepository
import com.valsaro.core.connections.ConfigMenuDataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

const val ADOBE_MESH_NETWORK_ENDPOINT_KEY = "AdobeMeshNetworkEndpoint"

class AdobeMeshNetworkConfig(configDataStore: ConfigMenuDataStore) {
    private val configDataStore = configDataStore
    var adobeMeshNetworkEndpoint: AdobeMeshNetworkEndpoints

    init {
        ConfigRepository.addConfigElement(
            ADOBE_MESH_NETWORK_ENDPOINT_KEY,
            "Network - Adobe Mesh",
            AdobeMeshNetworkEndpoints.values()
        )

        // runBlocking blocks the constructing thread until the data store's first value arrives;
        // valueOf throws IllegalArgumentException when the stored name matches no constant.
        adobeMeshNetworkEndpoint = runBlocking {
            configDataStore.getAdobeMeshDataStore().first().let {
                AdobeMeshNetworkEndpoints.valueOf(it)
            }
        }
    }
}
