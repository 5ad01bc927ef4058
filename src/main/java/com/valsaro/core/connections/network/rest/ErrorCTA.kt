/*
 * Carries an error prompt's optional title and action, plus a replaceable callback.
 */
package com.valsaro.core.connections.network.rest

import kotlinx.serialization.Serializable

@Serializable
data class ErrorCTA (
    val title: String?,
    val action: String?,
    var extraAction: (() -> Unit)? = null
)
