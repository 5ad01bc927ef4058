package com.valsaro.pr.mytmobile.common.web

import com.valsaro.pr.androidcommon.web.HttpHeaders
import java.util.TreeMap

/** Log the URL and headers, then perform the actual WebView `loadUrl()` call. */
private suspend fun TMobileWebView.logAndLoadUrlSecond(url: String, headers: Map<String, String>) {
    // The sorted TreeMap copy is only for logging, and the original map is what gets loaded, so
    // header order there is untouched.
    HttpHeaders.log(url, TreeMap(headers)) // log the URL with the headers sorted by name
    loadUrlInternal(url, headers) // Now that we've logged the URL and headers, call the actual WebView function
}
