/*
 * Defines event-bus keys for fetching the do-not-sell flags, one each for the request, success and
 * failure, plus a data holder that carries the fetched response.
 */
package com.valsaro.pr.mytmobile.ccpa

import com.valsaro.coredata.ccpa.model.GetDoNotSellResponse
import com.valsaro.pr.androidcommon.eventbus.BusEventData

/**
 * Event bus events and data for Ccpa callback
 */
object BusEventsCcpa {
    const val FETCHING_DO_NOT_SELL_FLAGS_FAILED = "ccpa.get_do_not_sell_failed"
    const val FETCHING_DO_NOT_SELL_FLAGS_SUCCEEDED = "ccpa.get_do_not_sell_succeeded"
    const val FETCH_DO_NOT_SELL_FLAGS_REQUESTED = "ccpa.get_do_not_sell_requested"

    class GetDoNotSellResponseBusData: BusEventData {
        var doNotSellResponse: GetDoNotSellResponse? = null

        /**
         * The safe call means a null response prints null for both fields instead of throwing.
         */
        override fun toString(): String {
            return "GetDoNotSellResponse{" +
                    "doNotSellResponse=" + doNotSellResponse +
                    ", isDnsUpdated=" + doNotSellResponse?.isDnsSettingsUpdated +
                    '}'
        }
    }
}
