package com.evdedex.infra.model.types

/**
 * Why the consumer's authentication failed; these reasons are always reported to the host app.
 */
enum class AuthFailureReason : FailureReason {
    USER_EXPIRED,
    TOKEN_EXPIRED,
    INVALID_CERTIFICATE
}
