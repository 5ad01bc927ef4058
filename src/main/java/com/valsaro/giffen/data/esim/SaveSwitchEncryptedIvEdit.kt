/*
 * Returns an edit block for DataStore.edit that writes one encryption result's init vector under
 * the switching vector key, encoded with the repository's aesTool.
 */
package com.valsaro.giffen.data.esim

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.ESIMInfoKeys
import com.valsaro.giffen.util.security.EncryptionResult

internal fun saveSwitchEncryptedIvEdit(
    repository: EsimRepositoryImpl,
    encryptionResult: EncryptionResult
): suspend (MutablePreferences) -> Unit {
    return { switchingInfoPreferences ->
        switchingInfoPreferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_SWITCHING] =
            repository.aesTool.encodeToString(encryptionResult.initVector)
    }
}
