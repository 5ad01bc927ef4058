/*
 * Declares the DataStore string keys for two eSIM flows, switching and np, plus their setup state
 * and reserved ICCID; each order key has a companion key whose name carries the same flow suffix
 * with init_vector added.
 */
package com.valsaro.giffen.data.preference

import androidx.datastore.preferences.core.stringPreferencesKey

object ESIMInfoKeys {
    private val SwitchingEsimOrderId = stringPreferencesKey("esim_info_switching")
    private val SwitchingInitVector = stringPreferencesKey("esim_info_init_vector_switching")
    private val NpEsimOrderId = stringPreferencesKey("esim_info_np")
    private val NpEsimOrderInitVector = stringPreferencesKey("esim_info_init_vector_np")

    /**
     * Getters hand out the private key objects; the stored entry is found by the name string, so
     * changing that string leaves values saved under the old name unread.
     */
    val ESIM_INFO_ENCRYPTED_SWITCHING get() = SwitchingEsimOrderId
    val ESIM_INFO_ENCRYPTED_IV_SWITCHING get() = SwitchingInitVector

    val ESIM_INFO_ENCRYPTED_NP get() = NpEsimOrderId
    val ESIM_INFO_ENCRYPTED_IV_NP get() = NpEsimOrderInitVector

    /** Setup state of each flow ("Started" after clearCache) and the ICCID last reserved. */
    val npState = stringPreferencesKey("esim_state_np")
    val switchingState = stringPreferencesKey("esim_state_switching")
    val iccid = stringPreferencesKey("esim_reserved_iccid")
}
