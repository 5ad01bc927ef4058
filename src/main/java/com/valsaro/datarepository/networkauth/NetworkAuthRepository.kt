/*
 * Declares how network auth tokens are obtained: a Flow of NetworkAuthToken for a given
 * TmoIdNetworkConfigData.
 */
package com.valsaro.datarepository.networkauth

import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.coredata.config.model.TmoIdNetworkConfigData
import kotlinx.coroutines.flow.Flow

interface NetworkAuthRepository {
    fun getNetworkAuth(
        tmoIdNetworkConfig: TmoIdNetworkConfigData
    ): Flow<NetworkAuthToken>
}
