/*
 * Wraps a single optional message string that defaults to null.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class MoreDetails(
    val message: String? = null
) : TmoModel()
