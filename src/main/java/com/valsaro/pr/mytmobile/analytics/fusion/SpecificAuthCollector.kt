/*
 * Takes each successful silent network-auth result from FusionIdentityFullAuthUseCase and stores
 * its token through the use case's managers. It then hands the token back to the use case's
 * identity check.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.coredata.config.model.TmoIdNetworkConfigData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class SpecificAuthCollector(
   private val useCase: FusionIdentityFullAuthUseCase
) : FlowCollector<Pair<NetworkAuthToken, TmoIdNetworkConfigData>> {

   override suspend fun emit(value: Pair<NetworkAuthToken, TmoIdNetworkConfigData>) {
      handleAuthResult(value)
   }

   private suspend fun handleAuthResult(result: Pair<NetworkAuthToken, TmoIdNetworkConfigData>) {
      TmoLog.d("<NetworkAuth>  NetworkAuth succeeded: $result. ")

      // Store the specific-case NetworkAuth token
      useCase.networkTokenManager.networkAuthTokenSpecificCase = result.first
      useCase.accessTokenManager.updateSpecificNetworkAccessToken(result.first)

      useCase.setIdentityFromToken(result.first)
   }
}
