package com.valsaro.giffen.data.esim

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.ESIMInfoKeys
import com.valsaro.giffen.util.security.EncryptionResult

/**
 * Stores the encoded init vector of the encrypted NP eSIM info in the preferences.
 */
internal class EncryptedNpIvWriterAlt(
    private val impl: EsimRepositoryImpl,
    private val encryptionResult: EncryptionResult
) : suspend (MutablePreferences) -> Unit {
    /**
     * Writes the same key as EncryptedNpIvWriter; a null initVector or encoding result throws
     * inside the edit.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_NP] = impl.aesTool.encodeToString(encryptionResult.initVector!!)!!
    }
}
