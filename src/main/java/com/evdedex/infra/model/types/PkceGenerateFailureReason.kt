package com.evdedex.infra.model.types

/**
 * The step of PKCE parameter generation that failed: the CSDS domain lookup, the LP JWKS download,
 * or the JWE encryption.
 */
enum class PkceGenerateFailureReason {
    CSDS_DOMAIN,
    LP_JWKS,
    GENERATE_JWE
}
