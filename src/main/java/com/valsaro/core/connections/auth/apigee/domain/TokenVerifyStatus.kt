package com.valsaro.core.connections.auth.apigee.domain

/**
 * Three outcomes of a verification: trusted success, success without trust, or an invalid token.
 */
enum class TokenVerifyStatus {
    SUCCESS, // indicates that token has been verified and trusted
    SUCCESS_WITHOUT_TRUST, // indicates that token has been verified. but considered not trusted
    FAIL // indicates that this token is invalid
}
