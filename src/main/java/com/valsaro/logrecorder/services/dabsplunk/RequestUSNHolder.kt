/*
 * Serializable wrapper holding a single required usn string.
 */
package com.valsaro.logrecorder.services.dabsplunk

import kotlinx.serialization.Serializable

@Serializable
data class RequestUSNHolder(
    val usn: String
)
