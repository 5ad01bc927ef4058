/*
 * Serializable shape of a token payload, holding only its usn field.
 */
package com.valsaro.pr.connectionsdk.sdk.util

import kotlinx.serialization.Serializable

@Serializable
data class USNHolder(val usn: String)
