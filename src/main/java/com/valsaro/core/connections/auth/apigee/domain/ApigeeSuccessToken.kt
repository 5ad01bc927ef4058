/*
 * Serializable pairing of an ApigeeToken with a verification status that can be changed after
 * creation and defaults to SUCCESS.
 */
package com.valsaro.core.connections.auth.apigee.domain

import kotlinx.serialization.Serializable

@Serializable
data class ApigeeSuccessToken(
    val apigeeToken: ApigeeToken,
    var verifyStatus: TokenVerifyStatus = TokenVerifyStatus.SUCCESS
)
