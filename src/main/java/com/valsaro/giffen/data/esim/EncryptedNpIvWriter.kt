package com.valsaro.giffen.data.esim

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.ESIMInfoKeys
import com.valsaro.giffen.util.security.EncryptionResult

/**
 * Stores the encoded init vector of the encrypted NP eSIM info in the preferences.
 */
internal class EncryptedNpIvWriter(
    private val impl: EsimRepositoryImpl,
    private val encryptionResult: EncryptionResult
) : suspend (MutablePreferences) -> Unit {
    /**
     * Both initVector and the encoded string must be non-null; otherwise this throws and the edit
     * is not applied.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_NP] = impl.aesTool.encodeToString(encryptionResult.initVector!!)!!
    }
}
