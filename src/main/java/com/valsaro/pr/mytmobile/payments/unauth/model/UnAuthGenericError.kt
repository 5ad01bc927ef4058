/*
 * Carries an error code with system and user messages, all nullable.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.pr.mytmobile.model.TmoModel

data class UnAuthGenericError(
    val code: String? = null,
    val systemMessage: String? = null,
    val userMessage: String? = null
) : TmoModel()
