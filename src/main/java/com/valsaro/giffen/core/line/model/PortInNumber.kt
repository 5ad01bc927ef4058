/*
 * Serializable wrapper holding only a port-in number string, without account details.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

@Serializable
data class PortInNumber(
    val portInNumber: String
)
