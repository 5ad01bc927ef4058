/*
 * Serializable pairing of a port-in number with optional account details, which default to null.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

@Serializable
data class PortInDetails(
    val portInNumber: String,
    val portInAccountDetails: PortInAccountDetails? = null
)
