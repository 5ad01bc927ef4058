package com.valsaro.core.connections.auth.credentials

import kotlinx.serialization.Serializable

/**
 * DecodedDatToken based authentication data.
 */
@Suppress("UndocumentedPublicProperty")
@Serializable
data class DecodedDatToken(val device: Device? = null)
