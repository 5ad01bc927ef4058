/*
 * Builds the preferences edit that writes a product id under the product id key.
 */
package com.valsaro.feature.commerce.domainmodule.featureflag

import androidx.datastore.preferences.core.MutablePreferences

internal class CommerceDebugMenuDataStoreImplSaveProductIdClosure2(private val productId: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Any string is stored as given, but a blank id reads back as null through
        // ProductIdFlowCollector.
        preferences[CommerceDebugMenuDataStoreImpl.Companion.PreferenceKeys.productIdKey] = productId
    }
}
