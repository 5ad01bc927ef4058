/*
 * Wraps a single AddressFormat choice in a serializable, mutable holder.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class BillingAddressParameter(var format: AddressFormat)
