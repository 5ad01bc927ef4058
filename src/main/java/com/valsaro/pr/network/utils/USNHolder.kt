/*
 * Serializable wrapper holding one usn string for kotlinx.serialization.
 */
package com.valsaro.pr.network.utils

import kotlinx.serialization.Serializable

@Serializable
data class USNHolder(val usn: String)
