/*
 * Puts the encrypted NP eSIM string into a preferences edit; the instance works as a suspend
 * transform over MutablePreferences.
 */
package com.valsaro.giffen.data.esim

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.ESIMInfoKeys
import com.valsaro.giffen.util.security.EncryptionResult

/**
 * Stores the encrypted NP eSIM info in the preferences.
 */
internal class EncryptedNpWriterAlt(private val encryptionResult: EncryptionResult) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // A null encryptedString throws here instead of writing, leaving the key unset.
        preferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_NP] = encryptionResult.encryptedString!!
    }
}
