/*
 * Turns the initVector of an EncryptionResult into a string with the repository's aesTool, then
 * writes it on MutablePreferences.
 */
package com.valsaro.giffen.data.lineinfo

import androidx.datastore.preferences.core.MutablePreferences

import com.valsaro.giffen.data.preference.LineInfoKeys
import com.valsaro.giffen.util.security.EncryptionResult

/** Stores the encoded init vector that belongs to the encrypted order status request. */
internal class LineInfoRepositoryImplSaveOrderStatusRequestClosure2x1x2(
    private val repository: LineInfoRepositoryImpl,
    private val encryptionResult: EncryptionResult,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Must come from the same EncryptionResult as the stored ciphertext, or the saved pair
        // will not match.
        preferences[LineInfoKeys.ORDER_STATUS_REQUEST_IV] =
            repository.aesTool.encodeToString(encryptionResult.initVector)
    }
}
