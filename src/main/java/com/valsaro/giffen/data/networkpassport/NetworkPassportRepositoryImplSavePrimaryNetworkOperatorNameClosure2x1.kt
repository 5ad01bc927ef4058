/*
 * A suspend function object that stores its captured operator name under the primary network
 * operator name key.
 */
package com.valsaro.giffen.data.networkpassport

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NetworkPassportKeys

internal class NetworkPassportRepositoryImplSavePrimaryNetworkOperatorNameClosure2x1(
    private val name: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // trim() removes outer whitespace, so " X " is saved as "X", and an all-blank name becomes
        // an empty string.
        preferences[NetworkPassportKeys.PRIMARY_NETWORK_OPERATOR_NAME] = name.trim()
    }
}
