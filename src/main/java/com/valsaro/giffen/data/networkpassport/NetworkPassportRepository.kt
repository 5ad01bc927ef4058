/*
 * Declares storage for network passport data: a network scorecard, the primary network operator
 * name and a trial order status request. The scorecard and the trial request are read as Flows
 * that can emit null, while the operator name is fetched once and can be null.
 */
package com.valsaro.giffen.data.networkpassport

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import kotlinx.coroutines.flow.Flow

interface NetworkPassportRepository {
    fun getCachedNetworkScorecard(): Flow<NetworkScorecard?>
    suspend fun saveNetworkScorecard(networkScoreCard: NetworkScorecard)
    suspend fun savePrimaryNetworkOperatorName(name: String)
    suspend fun getPrimaryNetworkOperatorName(): String?
    suspend fun saveTrialOrderStatusRequest(orderStatusRequest: OrderStatusRequest)
    fun getTrialOrderStatusRequest(): Flow<OrderStatusRequest?>
}
