/*
 * Serializable pair of nullable strings, code and displayStatus, for a service conflict; either
 * may be null.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServiceConflictsDto(
    val code: String?,
    val displayStatus: String?,
)
