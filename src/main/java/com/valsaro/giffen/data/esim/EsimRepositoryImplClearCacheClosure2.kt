/*
 * Deletes the encrypted eSIM info and its IV for one setup flow from the repository's DataStore,
 * as a suspend function of a coroutine scope that returns the preferences left after its last
 * edit.
 */
package com.valsaro.giffen.data.esim

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.valsaro.giffen.core.esim.ESimSetupFlow
import com.valsaro.giffen.data.preference.ESIMInfoKeys

import kotlinx.coroutines.CoroutineScope

/**
 * Helper class for removing encrypted values from DataStore.
 */
internal class EsimRepositoryImplClearCacheClosure2(
    private val eSimSetupFlow: ESimSetupFlow,
    private val repository: EsimRepositoryImpl
) : suspend (CoroutineScope) -> Preferences {

    override suspend fun invoke(scope: CoroutineScope): Preferences = with(repository.dataStore) {
        // The when is the value of the with block, so the last edit in the chosen branch supplies
        // the returned preferences.
        when (eSimSetupFlow) {
            ESimSetupFlow.SWITCHING -> {
                // Each edit is its own DataStore transaction, so the ciphertext key is removed and
                // saved before the IV key is touched.
                edit { it.remove(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_SWITCHING) }
                edit { it.remove(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_SWITCHING) }
            }
            ESimSetupFlow.NP -> {
                edit { it.remove(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_NP) }
                edit { it.remove(ESIMInfoKeys.ESIM_INFO_ENCRYPTED_IV_NP) }
            }
        }
    }
}
