/*
 * Holds one billing address as five mutable strings, serializable with kotlinx.serialization.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class BillingAddress(var address1: String, var locality: String, var administrativeArea: String, var postalCode: String, var name: String)
