/*
 * Reports a WebView's page fetch and page view events to CeAnalytics and forwards load events to a
 * WebClientCallback. onPageStarted closes the previous page view and opens a fetch. onPageFinished
 * closes the fetch with a success code, opens a view and tells the callback. pageFinishedReported
 * links these two steps, so the callback's onPageFinished fires once per load cycle and a view
 * stop is sent only after a finish was reported. Errors reach analytics and the callback only when
 * progress is 100, but they are always logged.
 */
package com.valsaro.cardengine.page.pages.common.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.datarepository.analytics.CeAnalytics

import java.net.HttpURLConnection

/**
 * [CeWebContentViewClient]
 *
 * Basic class for all web content, pages, and web views. Cancels SSL errors and logs page load events.
 */
class CeWebContentViewClient(private val mWebClientCallback: WebClientCallback) : CeSSLIgnoreWebClient() {

    /**
     * Set by the first full-progress onPageFinished and cleared by the next onPageStarted after it
     * sends webPageViewStop.
     */
    private var pageFinishedReported = false

    // ----------------------------------------------------------------------------------------------------
    // WebViewClient Overrides
    // ----------------------------------------------------------------------------------------------------

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning false lets the WebView load every navigation itself instead of handing it to
        // the host app.
        return false
    }

    /**
     * Same answer for the older, string-based overload, so both API paths behave alike.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }

    override fun onPageFinished(view: WebView, url: String) {
        // onPageFinished can fire before the page is fully loaded, so a finish is counted only at
        // progress 100; otherwise only super runs.
        if (view.progress == 100) {
            // The fetch is always closed as HTTP 200 "Success" here; real failures are reported
            // from the error callbacks instead.
            CeAnalytics.pageFetchStop(
                url,
                HttpURLConnection.HTTP_OK,
                "Success",
                CeWebContentViewClient::class.java
            )

            // CardEngine analytics - page view start
            if (url.isNotEmpty()) {
                // The URL is passed both as the first and the third argument.
                CeAnalytics.webPageViewStart(
                    url,
                    CeWebContentViewClient::class.java,
                    url
                )
            }

            // onPageFinished can fire more than once for one load; this flag keeps the callback to
            // the first call until the next start.
            if (!pageFinishedReported) {
                pageFinishedReported = true
                mWebClientCallback.onPageFinished(url)
            }
        }

        super.onPageFinished(view, url)
    }

    /**
     * url can be null here and is passed on as is to analytics and the callback.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Closes the view opened by the last reported finish, then resets the flag so the coming
        // finish is reported again.
        if (pageFinishedReported) {
            CeAnalytics.webPageViewStop(
                url,
                CeWebContentViewClient::class.java,
                url
            )
            pageFinishedReported = false
        }

        // Each start opens a fetch, which onPageFinished or an error callback at full progress
        // closes.
        CeAnalytics.webPageFetchStart(
            url,
            CeWebContentViewClient::class.java
        )

        mWebClientCallback.onPageStarted(url)
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Suppresses the API-level lint check for the WebResourceError getters used below.
     */
    @SuppressLint("NewApi")
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Below full progress the error is only logged; analytics and the callback are skipped.
        if (view.progress == 100) {
            CeAnalytics.pageFetchStop(
                request.getUrl().toString(),
                error.getErrorCode(),
                error.getDescription().toString(),
                CeWebContentViewClient::class.java
            )

            // Both network errors and HTTP errors reach the callback's onReceivedError with the
            // request URL.
            mWebClientCallback.onReceivedError(request.getUrl().toString())
        }

        CeSdkLog.e("<CeWebContentViewClient>  " + request.getUrl() + ", error code: " + error.getErrorCode() + ", description: " + error.getDescription())
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // HTTP errors follow the same rule: at full progress the fetch is closed with the response
        // status and reason phrase.
        if (view.progress == 100) {
            CeAnalytics.pageFetchStop(
                request.getUrl().toString(),
                errorResponse.getStatusCode(),
                errorResponse.getReasonPhrase(),
                CeWebContentViewClient::class.java
            )

            mWebClientCallback.onReceivedError(request.getUrl().toString())
        }

        // HTTP errors are logged at warning level, while network errors use error level.
        CeSdkLog.w(
            "<CeWebContentViewClient>  " + request.getUrl() + ", "
                    + errorResponse.getStatusCode()
                    + ", " + errorResponse.getReasonPhrase()
        )
        super.onReceivedHttpError(view, request, errorResponse)
    }

    // ----------------------------------------------------------------------------------------------------
    // WebClientCallback
    // ----------------------------------------------------------------------------------------------------

    interface WebClientCallback {
        /**
         * Receives the URL given to onPageStarted on every start, possibly null.
         */
        fun onPageStarted(url: String?)

        /**
         * Fired at most once between two onPageStarted calls, only after a finish at progress 100.
         */
        fun onPageFinished(url: String?)

        fun onRegexMatch()

        fun onTwoFactorRegexMatch(url: String?)

        /**
         * Fired from both error overrides, only at progress 100.
         */
        fun onReceivedError(url: String?)
    }

    companion object
}
