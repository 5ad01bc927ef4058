package com.valsaro.giffen.ui.networkpassport.scorecard.speedtest

import android.webkit.JavascriptInterface
import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * JavaScriptInterface  to read the Speedtest result
 * @param resultHandler receives the result posted by the page
 */
class JavaScriptInterface(@JvmField val resultHandler: (String) -> Unit) {
    /**
     * Called by the page script through the object registered as "Android". Only methods carrying
     * this annotation are reachable from JavaScript.
     */
    @JavascriptInterface
    fun postMessage(testResult: String) {
        TmoLog.d("Giffen JavaScriptInterface - speed test result: $testResult")
        // The handler runs on the WebView's JavaScript thread, not the main thread.
        resultHandler(testResult)
    }
}
