package com.valsaro.pr.network.apigee.tokenservice.model

/**
 * Whether the stored Apigee token can still be used.
 */
enum class TokenStatus {
    VALID,
    EXPIRED
}
