/*
 * Maps each Preferences snapshot to the stored text of the show-non-slice-1-features flag.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShowNonSlice1FeaturesFlowCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits the raw string, such as "true", or null when unset, so callers must parse it
        // themselves.
        collector.emit(value[CommerceDebugMenuDataStoreImpl.Companion.PreferenceKeys.showNonSlice1FeaturesKey])
    }
}
