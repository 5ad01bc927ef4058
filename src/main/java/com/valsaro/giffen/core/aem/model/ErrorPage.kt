/*
 * Serializable error record; every field is nullable, and cta lists AEMErrorCTA entries.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorPage(
    val errorCase: String?,
    val title: String?,
    val message: String?,
    val desc: String?,
    val cta: List<AEMErrorCTA>?
)
