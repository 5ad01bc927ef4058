/*
 * A suspend function object that stores the ciphertext string of its captured EncryptionResult
 * under the trial order status request key.
 */
package com.valsaro.giffen.data.networkpassport

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NetworkPassportKeys
import com.valsaro.giffen.util.security.EncryptionResult

internal class NetworkPassportRepositoryImplSaveTrialOrderStatusRequestClosure2x1x1(
    private val encryptionResult: EncryptionResult
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Although this key's name lacks ENCRYPTED, the value is ciphertext; its IV is written by
        // Closure2x1x2 under its own key.
        preferences[NetworkPassportKeys.TRIAL_ORDER_STATUS_REQUEST] = encryptionResult.encryptedString
    }
}
