/*
 * Holds an unauthenticated-payment error payload as an ApiError, where every field is nullable and
 * defaults to null.
 */
package com.valsaro.core.common.error.model

data class UnAuthPaymentErrorResponse(
    val code: String? = null,
    val systemMessage: String? = null,
    val userMessage: String? = null,
    val category: String? = null,
    val ctas: List<Cta>? = null,
    val description: String? = null,
    val title: String? = null
) : ApiError() {
    /**
     * Each call to action needs both a name and a URL, since neither field is nullable.
     */
    data class Cta(
        val name: String,
        val url: String,
    )
}
