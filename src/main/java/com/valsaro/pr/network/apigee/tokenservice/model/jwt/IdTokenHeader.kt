/*
 * Models a token header's three string fields for kotlinx serialization, keyed by their JSON
 * names.
 */
package com.valsaro.pr.network.apigee.tokenservice.model.jwt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The empty defaults make every key optional, so a header missing one still decodes.
 */
@Serializable
data class IdTokenHeader(
        @SerialName("typ") val typ: String = "",
        @SerialName("kid") val kid: String = "",
        @SerialName("alg") val alg: String = "")
