/*
 * Turns a Preferences flow into a flow of the REST endpoint string, with every upstream snapshot
 * passed through RestNetworkEndpointCollector and falling back to "PROD".
 */
package com.valsaro.core.connections

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigMenuDataStoreGetRestNetworkEndpointDataStoreInlinedMapClosure(
    private val flow: Flow<Preferences>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RestNetworkEndpointCollector<String>(collector))
    }
}
