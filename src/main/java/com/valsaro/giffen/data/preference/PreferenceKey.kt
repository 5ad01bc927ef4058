/*
 * Declares DataStore keys for cart, order, trial and customer facts as top-level vals, so callers
 * import each key directly instead of going through an enclosing object.
 */
package com.valsaro.giffen.data.preference

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

val CART_ID = stringPreferencesKey("cart_id")
val ORDER_ID = stringPreferencesKey("order_id")
val TRIAL_ORDER_ID = stringPreferencesKey("trial_order_id")
val CART_ERROR = stringPreferencesKey("cart_error")
val TMO_MSISDN = stringPreferencesKey("tmo_msisdn")
val IS_PORT_IN_LATER = booleanPreferencesKey("is_port_in_later")
val NEW_CUSTOMER = booleanPreferencesKey("new_customer")
/**
 * A Long-typed key, kept as its own entry apart from the Boolean NEW_CUSTOMER flag.
 */
val NEW_CUSTOMER_SAVE_TIME = longPreferencesKey("new_customer_save_time")
val TRIAL_MSISDN = stringPreferencesKey("trial_msisdn")
val NEW_TRIAL_CUSTOMER = booleanPreferencesKey("new_trial_customer")
val NETWORK_IS_BUSINESS_CUSTOMER = booleanPreferencesKey("network_is_business_customer")
val TRIAL_ERROR = stringPreferencesKey("trial_error")
/**
 * Unlike every other name here, this stored name is camel case and must stay exactly as written to
 * reach values already saved.
 */
val CART_ACCESSTOKEN_DIGEST = stringPreferencesKey("CartAccessTokenDigest")
