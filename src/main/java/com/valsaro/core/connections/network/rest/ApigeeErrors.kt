/*
 * Serializable wrapper holding a nullable list of Apigee error entries.
 */
package com.valsaro.core.connections.network.rest

import kotlinx.serialization.Serializable

@Serializable
data class ApigeeErrors (
    val error  : List<ApigeeError>?,
) {
        companion object
}
