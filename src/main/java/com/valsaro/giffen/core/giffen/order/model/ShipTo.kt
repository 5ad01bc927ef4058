/*
 * Serializable recipient name pair, where either name may be null.
 */
package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

@Serializable
data class ShipTo (
    val firstName: String?,
    val fullName: String?
    )
