/*
 * Keeps the latest network auth token and network config as mutable state. The getters read fields
 * of networkAuthToken only and return null while it is unset. Reading tmoIdNetworkConfig before it
 * is assigned throws UninitializedPropertyAccessException.
 */
package com.valsaro.pr.mytmobile.networkauth

import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.coredata.config.model.TmoIdNetworkConfigData

/**
 * Holds the network authentication tokens and the network config
 */
class NetworkTokenManager {
    var networkAuthToken: NetworkAuthToken? = null
    var networkAuthTokenSpecificCase: NetworkAuthToken? = null
    lateinit var tmoIdNetworkConfig: TmoIdNetworkConfigData

    fun getNetworkAuthAccessToken() = networkAuthToken?.token

    fun getNetworkAuthTmoId() = networkAuthToken?.tmobileId

    fun getNetworkAuthJWTToken() = networkAuthToken?.jwtToken
}
