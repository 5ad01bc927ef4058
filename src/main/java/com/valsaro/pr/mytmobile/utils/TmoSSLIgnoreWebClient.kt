package com.valsaro.pr.mytmobile.utils

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * Base web client of the app's web views: an SSL error is logged and the request cancelled, so a
 * page with a bad certificate never loads.
 */
open class TmoSSLIgnoreWebClient : WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val errorString = when (error?.primaryError) {
            SslError.SSL_INVALID -> "A generic error occurred"
            SslError.SSL_NOTYETVALID -> "The certificate is not yet valid"
            SslError.SSL_EXPIRED -> "The certificate has expired"
            SslError.SSL_DATE_INVALID -> "The date of the certificate is invalid"
            SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted"
            SslError.SSL_IDMISMATCH -> "Hostname mismatch"
            else -> "Unknown SSL error (${error?.primaryError})"
        }
        TmoLog.e("<TmoSSLIgnoreWebClient> $errorString")
        super.onReceivedSslError(view, handler, error)
    }
}
