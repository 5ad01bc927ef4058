/*
 * Groups DataStore keys for the primary network operator name, a trial order status request and a
 * scorecard response. Each of the last two is kept as two string entries, a value and an IV, under
 * separate names.
 */
package com.valsaro.giffen.data.preference

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object NetworkPassportKeys {

    private val primaryOperatorName = stringPreferencesKey("primary_network_operator_name")
    /**
     * The property names an order id, but the stored entry name is trial_order_status_request, so
     * other code reading this entry by name must use that string.
     */
    private val trialNetworkOrderId = stringPreferencesKey("trial_order_status_request")
    private val trialNetworkOrderInitVector = stringPreferencesKey("trial_order_status_request_iv")
    private val scorecardResponseEncrypted = stringPreferencesKey("scorecard_response_encrypted")
    private val scorecardResponseEncryptedIV =
        stringPreferencesKey("scorecard_response_encrypted_iv")

    val PRIMARY_NETWORK_OPERATOR_NAME: Preferences.Key<String> get() = primaryOperatorName
    val TRIAL_ORDER_STATUS_REQUEST: Preferences.Key<String> get() = trialNetworkOrderId
    val TRIAL_ORDER_STATUS_REQUEST_IV: Preferences.Key<String> get() = trialNetworkOrderInitVector
    val SCORECARD_RESPONSE_ENCRYPTED: Preferences.Key<String> get() = scorecardResponseEncrypted
    val SCORECARD_RESPONSE_ENCRYPTED_IV: Preferences.Key<String> get() = scorecardResponseEncryptedIV
}
