package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

/**
 * One line of an order as the order-status call reports it.
 */
@Serializable
data class OrderLine(
    val simType: String? = null,
    val lineStatus: String? = null,
    val phoneNumber: String? = null,
    val portIn: PortInOrderStatus? = null
)
