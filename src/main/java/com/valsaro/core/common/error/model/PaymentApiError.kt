/*
 * Models a payment error payload for kotlinx.serialization; every field defaults to null, so a
 * payload missing any key still decodes.
 */
package com.valsaro.core.common.error.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentApiError(
    val code: String? = null,
    val systemMessage: String? = null,
    val userMessage: String? = null,
    val category: String? = null,
    val ctas: List<Cta>? = null,
    val description: String? = null,
    val title: String? = null,
    val details: String? = null,
    val message: String? = null
) : ApiError() {
    /**
     * Unlike the outer fields, name and url have no defaults, so decoding fails on any entry in
     * ctas that lacks either one.
     */
    @Serializable
    data class Cta(
        val name: String,
        val url: String
    )
}
