package com.valsaro.pr.network.apigee.tokenservice

import androidx.annotation.Keep

import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeConfig
import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig
import com.valsaro.pr.network.apigee.tokenservice.model.TokenStatus

/**
 * Exposed methods which allows users to:
 * * Request Apigee Token
 * * Discard currently cached token.
 * * Register/Unregister listeners for Apigee token change events.
 * * Get Apigee Token Status
 */
@Keep
interface AuthTokenManager {

    /**
     * Get an Apigee token.
     */
    fun getApigeeToken(
        apigeeConfig: ApigeeConfig,
        result: (ApigeeAuthResult) -> Unit
    )

    /**
     * Discard currently cached token.
     */
    fun discardApigeeToken()

    /**
     * Get a callback for receiving [TokenStatus] changes.
     */
    fun getTokenStatus(result: (TokenStatus) -> Unit)

    /**
     * Add a listener for receiving new tokens.
     */
    fun addListener(aListener: AuthTokenListener)

    /**
     * Remove a listener for receiving new tokens.
     */
    fun removeListener(aListener: AuthTokenListener)

    /**
     * Allows the user to set a [LibraryConfig.RefreshStrategy] strategy.
     */
    fun setRefreshStrategy(strategy: LibraryConfig.RefreshStrategy): AuthTokenManager
}
