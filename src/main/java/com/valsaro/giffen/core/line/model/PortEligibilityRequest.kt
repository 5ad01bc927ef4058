/*
 * Serializable wrapper holding a list of PortInNumber entries in one request.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

@Serializable
data class PortEligibilityRequest(
    val portInNumbers: List<PortInNumber>,
)
