package com.valsaro.pr.connectionsdk.debug.model

/**
 * One request as the debug log keeps it: what was asked, how long it took and what came back.
 */
class Transaction {
    var request: String? = null
    var requestType: String? = null
    var requestPayload: String? = null
    var statusCode: Int = 0
    var connectMillis: Long = 0L
    var reqTime: Long = 0L
    var response: Any? = null
    val createdMillis: Long = System.currentTimeMillis()

    override fun toString(): String =
        "Transaction(type=$requestType, request=$request, status=$statusCode, connect=${connectMillis}ms, time=${reqTime}ms)"
}
