/*
 * Defines an error payload that extends ApiError; every field is nullable and defaults to null, so
 * any subset may be absent.
 */
package com.valsaro.datarepository.model.errors

import com.valsaro.core.common.error.model.ApiError

data class UnAuthPaymentErrorResponse(
    val code: String? = null,
    val systemMessage: String? = null,
    val userMessage: String? = null,
    val category: String? = null,
    val ctas:List<Cta>? = null,
    val description: String? = null,
    val title: String? = null
) : ApiError() {
    /**
     * Each call-to-action needs a non-null name and url.
     */
    data class Cta(val name:String, val url:String)
}
