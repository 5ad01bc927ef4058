/*
 * Serializable record of four text fields; absent fields decode as empty strings.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class Success(
    val id: String = "",
    val message: String = "",
    val title: String = "",
    val ctaTitle: String = ""
)
