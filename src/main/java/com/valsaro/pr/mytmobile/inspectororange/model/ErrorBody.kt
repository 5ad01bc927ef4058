/*
 * Carries an error's code and texts, optional support wording and a flag allowing support contact;
 * Serializable so it can be serialized whole.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

import java.io.Serializable

data class ErrorBody(
    val code: String,
    val message: String,
    val desc: String,
    val supportMessage: String?,
    val supportCta: String?,
    val allowContactSupport: Boolean
) : Serializable
