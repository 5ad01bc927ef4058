/*
 * Turns a Preferences flow into a flow of the string stored under a caller-supplied key, with one
 * value for each snapshot.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommerceDebugMenuDataStoreImplGetSelectedOptionTypeInlinedMapClosure(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect subscribes to upstream again, and nothing is read before collection starts.
        upstream.collect(SelectedOptionTypeFlowCollector(collector, key))
    }
}
