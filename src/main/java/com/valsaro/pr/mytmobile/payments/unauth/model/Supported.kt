/*
 * Pairs an untyped billing system name with an optional URL string.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class Supported(
    val billingSystemName: Any? = null,
    val url: String? = null
) : TmoModel()
