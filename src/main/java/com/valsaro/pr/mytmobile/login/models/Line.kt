/*
 * Serializable record of three optional strings, each null when missing from the input.
 */
package com.valsaro.pr.mytmobile.login.models

import kotlinx.serialization.Serializable

@Serializable
data class Line(
    val phnum: String? = null,
    val activationDate: String? = null,
    val r: String? = null,
)
