/*
 * Pairs optional message and url strings, both defaulting to null.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class NonSupported(
    val message: String? = null,
    val url: String? = null
) : TmoModel()
