/*
 * Serializable holder of a sales channel id, which is a var and can be reassigned.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

@Serializable
data class SalesChannelReference(
    var salesChannelId: SalesChannelId
)
