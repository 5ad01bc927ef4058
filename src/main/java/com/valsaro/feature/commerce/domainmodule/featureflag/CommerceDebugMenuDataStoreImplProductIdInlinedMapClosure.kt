/*
 * Turns a Preferences flow into a flow of the stored product id, emitting null when the id is
 * absent or blank.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommerceDebugMenuDataStoreImplProductIdInlinedMapClosure(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each downstream collect gets its own wrapping collector.
        upstream.collect(ProductIdFlowCollector(collector))
    }
}
