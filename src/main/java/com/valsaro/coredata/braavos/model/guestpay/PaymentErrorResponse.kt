package com.valsaro.coredata.braavos.model.guestpay

import com.valsaro.coredata.braavos.model.Cta
import kotlinx.serialization.Serializable

/**
 * Error body of the payment services. Every field defaults to null, so a partial body still
 * decodes.
 */
@Serializable
data class PaymentErrorResponse(
    val code: String? = null,
    val systemMessage: String? = null,
    val userMessage: String? = null,
    val category: String? = null,
    val ctas: List<Cta>? = null,
    val description: String? = null,
    val title: String? = null,
    val details: String? = null,
    val message: String? = null
)
