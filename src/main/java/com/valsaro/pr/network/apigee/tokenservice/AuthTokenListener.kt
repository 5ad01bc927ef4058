package com.valsaro.pr.network.apigee.tokenservice

import androidx.annotation.Keep

import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAccessToken

/**
 * Interface for receiving new access tokens.
 */
@Keep
interface AuthTokenListener {
    /**
     * Should be called whenever a new access token is received.
     */
    fun newToken(token: ApigeeAccessToken)
}
