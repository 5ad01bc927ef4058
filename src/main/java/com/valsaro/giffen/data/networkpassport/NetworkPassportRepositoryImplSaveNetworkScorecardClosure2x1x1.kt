/*
 * A suspend function object that, when invoked on a MutablePreferences, stores the ciphertext
 * string of its captured EncryptionResult under the scorecard response key.
 */
package com.valsaro.giffen.data.networkpassport

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NetworkPassportKeys
import com.valsaro.giffen.util.security.EncryptionResult

internal class NetworkPassportRepositoryImplSaveNetworkScorecardClosure2x1x1(
    private val encryptionResult: EncryptionResult
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Overwrites any earlier value; the matching IV is written separately by Closure2x1x2
        // under its own key.
        preferences[NetworkPassportKeys.SCORECARD_RESPONSE_ENCRYPTED] = encryptionResult.encryptedString
    }
}
