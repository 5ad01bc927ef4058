/*
 * Maps each Preferences snapshot to its stored product id for the wrapped collector.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProductIdFlowCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key and a blank or whitespace-only id such as "  " both emit null.
        collector.emit(
            value[CommerceDebugMenuDataStoreImpl.Companion.PreferenceKeys.productIdKey]?.takeIf { it.isNotBlank() }
        )
    }
}
