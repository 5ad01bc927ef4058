package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.androidcommon.web.HttpHeaders
import java.util.TreeMap

/** Log the URL and headers, then perform the actual WebView `loadUrl()` call. */
private suspend fun TMobileWebView.logAndLoadUrlFirst(url: String, headers: Map<String, String>) {
    // TreeMap copies the headers so the log gets them sorted by name, while the caller's map and
    // its order go on to the load unchanged.
    HttpHeaders.log(url, TreeMap(headers)) // log the URL with the headers sorted by name
    loadUrlInternal(url, headers) // Now that we've logged the URL and headers, call the actual WebView function
}
