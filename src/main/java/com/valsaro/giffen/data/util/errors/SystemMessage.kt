/*
 * Serializable record of a system message's code, text, property name and eligibility id, each
 * nullable.
 */
package com.valsaro.giffen.data.util.errors

import kotlinx.serialization.Serializable

@Serializable
data class SystemMessage(
    val code: String?,
    val message: String?,
    val propertyName: String?,
    val eligibilityId: String?,
)
