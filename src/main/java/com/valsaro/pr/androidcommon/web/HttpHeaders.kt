package com.valsaro.pr.androidcommon.web

import com.valsaro.pr.androidcommon.log.CommonSdkLog

/**
 * Logs the request headers a WebView load sends, like [Cookies] logs its cookies.
 */
object HttpHeaders {

    /**
     * One entry per line, "name: value", in the map's iteration order; "<NONE>" for no headers.
     */
    @JvmStatic
    fun log(url: String, headers: Map<String, String>?) {
        val sb = StringBuilder()
        sb.append("TMOHTTP Headers for url: ").append(url).append("\n")
        if (headers.isNullOrEmpty()) {
            sb.append("<NONE>").append("\n")
        } else {
            headers.entries.joinTo(sb, "\n") { "${it.key}: ${it.value}" }
        }
        CommonSdkLog.d(sb.toString())
    }
}
