/*
 * Serializable submit result whose only field is a status string.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubmitResponse(
    val status: String
)
