/*
 * Builds the preferences edit that records whether non-slice-1 features are shown.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.MutablePreferences

internal class CommerceDebugMenuDataStoreImplSaveShowNonSlice1FeaturesClosure2(private val show: Boolean) :
    suspend (MutablePreferences) -> Unit {
    /**
     * For example, true is stored as "true", and ShowNonSlice1FeaturesFlowCollector hands this
     * text back unparsed.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        // The flag is stored as its string form
        preferences[CommerceDebugMenuDataStoreImpl.Companion.PreferenceKeys.showNonSlice1FeaturesKey] = show.toString()
    }
}
