/*
 * Serializable pair of nullable fields: former service provider name and phone number.
 */
package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

@Serializable
data class PortInOrderStatus(
    val oldServiceProviderName: String?,
    val phoneNumber: String?,
)
