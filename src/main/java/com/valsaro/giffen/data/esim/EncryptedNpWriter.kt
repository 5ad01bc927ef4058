/*
 * Writes the encrypted NP eSIM string into a preferences edit, and can be passed directly as a
 * suspend transform over MutablePreferences.
 */
package com.valsaro.giffen.data.esim

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.ESIMInfoKeys
import com.valsaro.giffen.util.security.EncryptionResult

/**
 * Stores the encrypted NP eSIM info in the preferences.
 */
internal class EncryptedNpWriter(private val encryptionResult: EncryptionResult) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Throws NullPointerException when encryptedString is null, so the key is never set to
        // null.
        preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_NP] = encryptionResult.encryptedString!!
    }
}
