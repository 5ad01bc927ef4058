/*
 * A suspend function object that stores the initialization vector of its captured EncryptionResult
 * under the trial order status request IV key, string-encoded through the repository's aesTool.
 */
package com.valsaro.giffen.data.networkpassport

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NetworkPassportKeys
import com.valsaro.giffen.util.security.EncryptionResult

internal class NetworkPassportRepositoryImplSaveTrialOrderStatusRequestClosure2x1x2(
    private val repository: NetworkPassportRepositoryImpl,
    private val encryptionResult: EncryptionResult
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The IV is encoded here, while the ciphertext from Closure2x1x1 is already a string, so
        // both values are kept as strings.
        preferences[NetworkPassportKeys.TRIAL_ORDER_STATUS_REQUEST_IV] = repository.aesTool.encodeToString(encryptionResult.initVector)
    }
}
