/*
 * title and description are required; ctaTitle defaults to null and editAction to false.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class PayFailureData(
    val title: String,
    val description: String,
    val ctaTitle: String? = null,
    val editAction: Boolean = false
) : TmoModel()
