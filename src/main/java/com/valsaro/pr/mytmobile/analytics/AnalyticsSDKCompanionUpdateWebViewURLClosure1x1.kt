/*
 * Appends callback-supplied variables to a base URL and hands the result to a listener; null input
 * is only logged.
 */
package com.valsaro.pr.mytmobile.analytics

import com.valsaro.fusioncontract.protocols.IUrlVariablesCallback
import com.valsaro.pr.androidcommon.log.TmoLog

class AnalyticsSDKCompanionUpdateWebViewURLClosure1x1(private val baseUrl: String, private val listener: OnUrlUpdateListener) : IUrlVariablesCallback {

    override fun setUrlVariables(urlVariables: String?) {
        urlVariables?.let {
            // Joins with & when the base already has a query: a?x=1 plus v gives a?x=1&v.
            var updatedUrl = if (baseUrl.contains("?")) "$baseUrl&" else "$baseUrl?"
            updatedUrl += it
            TmoLog.d("<Fusion> get setUrlVariables succeeded, updatedUrl: $updatedUrl")
            listener.onUrlUpdated(updatedUrl)
        } ?: run { TmoLog.e("<Fusion> get setUrlVariables failed") }
    }
}
