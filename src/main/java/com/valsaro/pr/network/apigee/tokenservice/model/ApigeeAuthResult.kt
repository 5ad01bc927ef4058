/*
 * Holds the outcome of an Apigee token request: either an access token with a verification status,
 * or a wrapped failure.
 */
package com.valsaro.pr.network.apigee.tokenservice.model

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class ApigeeAuthResult {
    @Serializable
    data class SucessToken(
        val apigeeAccessToken: ApigeeAccessToken,
        var verifyStatus: TokenVerifyStatus = TokenVerifyStatus.SUCCESS
    ) : ApigeeAuthResult()

    @Serializable
    data class Error(@Polymorphic val error: Throwable) : ApigeeAuthResult()

    enum class TokenVerifyStatus {
        SUCCESS,
        SUCCESS_WITHOUT_TRUST,
        FAIL
    }
}
