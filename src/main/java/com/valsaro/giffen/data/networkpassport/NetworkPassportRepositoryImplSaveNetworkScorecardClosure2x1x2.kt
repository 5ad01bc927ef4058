/*
 * A suspend function object that stores the initialization vector of its captured EncryptionResult
 * under the scorecard IV key, first turning the IV into a string with the repository's aesTool.
 */
package com.valsaro.giffen.data.networkpassport

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NetworkPassportKeys
import com.valsaro.giffen.util.security.EncryptionResult

internal class NetworkPassportRepositoryImplSaveNetworkScorecardClosure2x1x2(
    private val repository: NetworkPassportRepositoryImpl,
    private val encryptionResult: EncryptionResult
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The IV goes through encodeToString because only the ciphertext is already a string; it
        // pairs with the ciphertext that Closure2x1x1 writes.
        preferences[NetworkPassportKeys.SCORECARD_RESPONSE_ENCRYPTED_IV] = repository.aesTool.encodeToString(encryptionResult.initVector)
    }
}
