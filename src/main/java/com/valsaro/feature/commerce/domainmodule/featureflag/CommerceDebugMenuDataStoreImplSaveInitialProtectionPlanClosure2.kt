/*
 * Builds an edit that stores a protection plan option as JSON under the initial protection plan
 * key. The edit is a transform over MutablePreferences, which is the form DataStore's edit takes.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProtectionPlanOption
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class CommerceDebugMenuDataStoreImplSaveInitialProtectionPlanClosure2(private val protectionPlanOption: ProtectionPlanOption) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Storing the plan as JSON text lets InitialProtectionPlanFlowCollector decode it with the
        // same type's serializer. Any earlier value is overwritten.
        preferences[CommerceDebugMenuDataStoreImpl.Companion.PreferenceKeys.initialProtectionPlanKey] =
            Json.encodeToString(protectionPlanOption)
    }
}
