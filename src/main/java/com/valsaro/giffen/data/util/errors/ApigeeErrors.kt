/*
 * Holds an optional list of ApigeeError entries, decoded with kotlinx.serialization.
 */
package com.valsaro.giffen.data.util.errors

import kotlinx.serialization.Serializable

@Serializable
data class ApigeeErrors(val error: List<ApigeeError>?)
