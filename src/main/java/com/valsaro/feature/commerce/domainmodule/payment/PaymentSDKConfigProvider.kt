/*
 * Supplies the payment SDK base URL and tokens; the ID token is nullable.
 */
package com.valsaro.feature.commerce.domainmodule.payment

interface PaymentSDKConfigProvider {
    fun getPaymentSdkBaseUrl(): String
    fun getIdToken(): String?
    fun getDatToken(): String
}
