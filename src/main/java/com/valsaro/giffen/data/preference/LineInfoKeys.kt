/*
 * Holds the DataStore keys for plan line info, an Int autopay discount and an order status request
 * stored next to a separate IV string.
 */
package com.valsaro.giffen.data.preference

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object LineInfoKeys {
    private val planLinesInfo = stringPreferencesKey("plan_lines_info")
    private val defaultAutopayDiscount = intPreferencesKey("default_autopay_discount")
    private val orderStatusRequest = stringPreferencesKey("order_status_request")
    private val orderStatusRequestIV = stringPreferencesKey("order_status_request_iv")
    val PLAN_LINES_INFO get() = planLinesInfo
    /**
     * This key is Int-typed, so reads and writes through it are checked as Int at compile time;
     * its getter type is inferred rather than written out.
     */
    val DEFAULT_AUTOPAY_DISCOUNT get() = defaultAutopayDiscount
    val ORDER_STATUS_REQUEST: Preferences.Key<String> get() = orderStatusRequest
    val ORDER_STATUS_REQUEST_IV: Preferences.Key<String> get() = orderStatusRequestIV
}
