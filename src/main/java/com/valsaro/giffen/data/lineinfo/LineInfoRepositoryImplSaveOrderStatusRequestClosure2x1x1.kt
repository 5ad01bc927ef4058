/*
 * Stores the ciphertext from a captured EncryptionResult under ORDER_STATUS_REQUEST when applied
 * to MutablePreferences.
 */
package com.valsaro.giffen.data.lineinfo

import androidx.datastore.preferences.core.MutablePreferences

import com.valsaro.giffen.data.preference.LineInfoKeys
import com.valsaro.giffen.util.security.EncryptionResult

internal class LineInfoRepositoryImplSaveOrderStatusRequestClosure2x1x1(
    private val encryptionResult: EncryptionResult,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Only the encrypted string is written here. Its init vector goes under
        // ORDER_STATUS_REQUEST_IV in a separate transform.
        preferences[LineInfoKeys.ORDER_STATUS_REQUEST] = encryptionResult.encryptedString
    }
}
