/*
 * Writes the cookies that the shared WebView CookieManager holds for a URL to the debug log, one
 * cookie per line under a header naming the URL.
 */
package com.valsaro.pr.androidcommon.web

import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.util.StringTokenizer

object Cookies {

    @JvmStatic
    fun log(uri: Uri) {
        log(uri.toString())
    }

    @JvmStatic
    fun log(url: String) {
        val sb = StringBuilder()
        val cookies = CookieManager.getInstance().getCookie(url)
        sb.append("TMOHTTP Cookies for url: ").append(url).append("\n")
        if (!TextUtils.isEmpty(cookies)) {
            // The cookie string is split on semicolons; tokens keep any leading space, and a
            // newline goes only between entries, so the last one has none.
            val st = StringTokenizer(cookies, ";")
            while (st.hasMoreTokens()) {
                sb.append(st.nextToken())
                if (st.hasMoreTokens()) {
                    sb.append("\n")
                }
            }
        } else {
            sb.append("<NONE>").append("\n")
        }
        CommonSdkLog.d(sb.toString())
    }
}
