/*
 * Contract for caching plan line data: lines, primary line, autopay discount, per-line port-in
 * intents, order status request and a post-policy-period flag. Only the order status request is
 * read as a Flow.
 */
package com.valsaro.giffen.data.lineinfo

import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.line.model.PortInIntent
import kotlinx.coroutines.flow.Flow

interface LineInfoRepository {
    suspend fun getDefaultAutopayDiscount(): Int
    suspend fun saveDefaultAutopayDiscount(value: Int)
    suspend fun saveLineInfo(planLinesInfo: PlanLinesInfo)
    suspend fun clearCache()
    suspend fun removeLine(lineId: String)
    suspend fun getPlanLinesInfo():PlanLinesInfo?
    suspend fun getPrimaryLineId(): String?
    suspend fun isPrimaryLine(lineId: String): Boolean?
    val getInThePostPolicyPeriod :Boolean
    suspend fun saveLinePortInIntent(lineId:String,portInIntent: PortInIntent)
    suspend fun saveOrderStatusRequest(orderStatusRequest: OrderStatusRequest)
    fun getOrderStatusRequest(): Flow<OrderStatusRequest?>
    /**
     * Not suspending, unlike the other save calls here, so it can be called outside a coroutine.
     */
    fun saveInThePostPolicyPeriod(inThePolicy:Boolean)
}
