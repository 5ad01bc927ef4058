/*
 * Decodes a JSON Web Key Set; keys is nullable but has no default.
 */
package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

@Serializable
data class JWKS(
    val keys: List<JWK>?
)
