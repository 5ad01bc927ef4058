/*
 * Returns an edit block for DataStore.edit that writes one encryption result's ciphertext under
 * the switching blob key. It pairs with the vector edit block.
 */
package com.valsaro.giffen.data.esim

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.ESIMInfoKeys
import com.valsaro.giffen.util.security.EncryptionResult

internal fun saveSwitchEncryptedStringEdit(encryptionResult: EncryptionResult): suspend (MutablePreferences) -> Unit {
    return { switchingInfoPreferences ->
        switchingInfoPreferences[ESIMInfoKeys.ESIM_INFO_ENCRYPTED_SWITCHING] =
            encryptionResult.encryptedString
    }
}
