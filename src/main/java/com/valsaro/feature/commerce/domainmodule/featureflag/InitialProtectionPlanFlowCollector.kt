/*
 * Decodes the initial protection plan from each Preferences snapshot. Stored JSON text that is
 * present and not blank goes through the ProtectionPlanOption serializer, and the result, or null,
 * is emitted downstream.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.Preferences
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

class InitialProtectionPlanFlowCollector(
    private val collector: FlowCollector<ProtectionPlanOption?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing or blank stored value maps to null
        collector.emit(
            value[CommerceDebugMenuDataStoreImpl.Companion.PreferenceKeys.initialProtectionPlanKey]
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // Malformed JSON makes decodeFromString throw out of emit, which ends the
                    // collection instead of emitting null.
                    Json.decodeFromString(
                        ProtectionPlanOption.serializer(),
                        it
                    )
                }
        )
    }
}
