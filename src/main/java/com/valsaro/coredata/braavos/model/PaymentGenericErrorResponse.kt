/*
 * Holds one payment error as an immutable value: an integer code, an optional throwable, and
 * optional texts and Cta list defaulting to null.
 */
package com.valsaro.coredata.braavos.model

/**
 * Equality, hashCode and copy cover all eleven properties, so two instances differing only in
 * errorThrowable are not equal.
 */
data class PaymentGenericErrorResponse(
    val errorCode: Int,
    val errorThrowable: Throwable?,
    val code: String? = null,
    val systemMessage: String?= null,
    val userMessage: String?= null,
    val category: String?= null,
    val ctas: List<Cta>?= null,
    val description: String?= null,
    val title: String?= null,
    val details: String?= null,
    val message: String?= null) {}
