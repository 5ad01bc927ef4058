/*
 * Exposes one Boolean DataStore key for the payment-started flag through a read-only getter.
 */
package com.valsaro.giffen.data.preference

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

object PaymentInfoKeys {
    private val paymentStarted = booleanPreferencesKey("payment_started")
    val PAYMENT_STARTED: Preferences.Key<Boolean> get() = paymentStarted
}
