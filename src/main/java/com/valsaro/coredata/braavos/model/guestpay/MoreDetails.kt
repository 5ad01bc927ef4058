/*
 * Serializable holder for one optional message; input missing the field decodes to null.
 */
package com.valsaro.coredata.braavos.model.guestpay

import kotlinx.serialization.Serializable

@Serializable
data class MoreDetails(
    val message: String? = null
)
