/*
 * Holds the usn field that TokenReader decodes from a token's JSON payload via
 * Payload.serializer().
 */
package com.valsaro.foundation.network.utils

import kotlinx.serialization.Serializable

@Serializable
data class Payload(val usn: String)
