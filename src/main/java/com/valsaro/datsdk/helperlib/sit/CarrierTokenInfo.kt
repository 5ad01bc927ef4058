/*
 * Holds one SIM slot's identity and subscription details alongside a carrier token and two HTTP
 * status codes, which are mutable so they can be filled in after construction.
 */
package com.valsaro.datsdk.helperlib.sit

data class CarrierTokenInfo(val imsi: String,
                            val imei: String,
                            var carrierToken: String,
                            val slotIndex: Int,
                            val simType: SimType,
                            val carrierName: String,
                            val subscriptionId: Int,
                            val msisdn: String?,
                            var httpStatusCodeReq: Int = Int.MIN_VALUE,
                            var httpStatusCodeChallenge: Int = Int.MIN_VALUE,) {

    /**
     * Starts with an empty token and both status codes at Int.MIN_VALUE, for use before any token
     * request.
     */
    constructor(imsi: String,
                imei: String,
                slotIndex: Int,
                simType: SimType,
                carrierName: String,
                subscriptionId: Int,
                msisdn: String?) :
            this(imsi, imei, "", slotIndex, simType, carrierName, subscriptionId, msisdn)
}
