/*
 * Groups four optional message strings; each defaults to null, so an empty constructor works.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class Messages(
    val applicationName: String? = null,
    val uiAction: String? = null,
    val uiMessage: String? = null,
    val uiShortCode: String? = null
) : TmoModel()
