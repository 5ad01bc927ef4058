/*
 * Holds an error for an unauthenticated payment: category, code, title, description, and a list of
 * Cta entries.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class UnAuthPaymentError(
    val category: String,
    val code: String,
    val ctas: List<Cta>,
    val description: String,
    val title: String
) : TmoModel() {

    /**
     * Each Cta pairs a display name with a url.
     */
    data class Cta(
        val name: String,
        val url: String
    )
}
