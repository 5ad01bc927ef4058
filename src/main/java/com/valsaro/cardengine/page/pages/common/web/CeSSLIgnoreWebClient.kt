/*
 * Logs a readable reason for each SSL error a WebView reports, then passes the error to the base
 * WebViewClient, whose default handling cancels the load. Subclasses inherit this logging and the
 * base handling.
 */
package com.valsaro.cardengine.page.pages.common.web

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valsaro.cardengine.common.log.CeSdkLog

/**
 * [CeSSLIgnoreWebClient]
 *
 * Basic web client class for all web content, pages, and web views. Cancels SSL errors.
 */
open class CeSSLIgnoreWebClient : WebViewClient() {
    /**
     * Put in front of every line this class logs.
     */
    private val logPrefix = "<CeTmoSSLIgnoreWebClient> "

    // ----------------------------------------------------------------------------------------------------
    // WebViewClient Overrides
    // ----------------------------------------------------------------------------------------------------

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Only the primary error is described. Any code other than the six listed constants is
        // logged with its raw numeric value in parentheses.
        val errorString: String? = when (error.primaryError) {
            SslError.SSL_INVALID -> "A generic error occurred"
            SslError.SSL_NOTYETVALID -> "The certificate is not yet valid"
            SslError.SSL_EXPIRED -> "The certificate has expired"
            SslError.SSL_DATE_INVALID -> "The date of the certificate is invalid"
            SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted"
            SslError.SSL_IDMISMATCH -> "Hostname mismatch"
            else -> "Unknown SSL error (${error.primaryError})"
        }
        // The reason is logged at error level before super runs, so it is recorded even though the
        // load is then cancelled.
        CeSdkLog.e(logPrefix + errorString)
        super.onReceivedSslError(view, handler, error)
    }
}
