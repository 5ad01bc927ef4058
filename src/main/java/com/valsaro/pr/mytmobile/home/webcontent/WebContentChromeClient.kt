/*
 * Reports a page's console errors through a callback, supplies a new WebView when a page asks for
 * a new window, and asks the hosting activity for location permission before answering a page's
 * geolocation prompt. It reads the fragment's WebView URL, context and activity, and
 * requireContext and requireActivity throw if the fragment is not attached.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.valsaro.pr.mytmobile.extensions.permissionRequest
import com.valsaro.pr.mytmobile.permissions.Permission

class WebContentChromeClient(
    private val webContentFragment: WebContentFragment,
    private val onConsoleError: (String) -> Unit
) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val url = webContentFragment.webView?.url
        val sourceId = consoleMessage?.sourceId()
        val lineNumber = consoleMessage?.lineNumber()
        val message = consoleMessage?.message()

        // Null parts print as "null", and only ERROR-level messages reach onConsoleError.
        val consoleLog = "Web Console Log from url \"$url\" with sourceId $sourceId in Line Number $lineNumber\n Message: $message"
        if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            onConsoleError(consoleLog)
        }
        return super.onConsoleMessage(consoleMessage)
    }

    // Hands a fresh WebView to the transport of a requested new window
    @Suppress("DEPRECATION")
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // Stays false when resultMsg is null, so no window is reported as created.
        var createdWebview = false

        if (resultMsg != null) {
            val transport = resultMsg!!.obj as WebView.WebViewTransport
            transport.webView = WebView(webContentFragment.requireContext())
            // The transport's WebView must be set before this message is sent.
            resultMsg.sendToTarget()
            createdWebview = true
        }

        return createdWebview
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        webContentFragment.requireActivity()
            .permissionRequest(arrayOf(Permission.Location), rationale = "") { granted ->
                callback?.invoke(origin, granted, granted)
            }
    }

    companion object
}
