package com.valsaro.datarepository.networkauth

import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.coredata.config.model.TmoIdNetworkConfigData
import kotlinx.coroutines.flow.Flow

/**
 * Fetches a network auth token from the token provider (the app implements it on the DAT SDK).
 * [NetworkAuthRepository] caches what it returns.
 */
interface NetworkAuthService {
    fun getNetworkAuthToken(tmoIdNetworkConfig: TmoIdNetworkConfigData): Flow<NetworkAuthToken>
}
