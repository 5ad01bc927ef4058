/*
 * Serializable button record carrying id, title and cta strings.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts objects with missing keys.
 */
@Serializable
data class IssueButton(
    val id: String = "",
    val title: String = "",
    val cta: String = "",
)
