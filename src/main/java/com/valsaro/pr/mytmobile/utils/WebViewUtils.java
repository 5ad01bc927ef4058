/*
 * Configures a WebView the same way wherever it is used: scripting, DOM storage, multiple windows
 * and third-party cookies are enabled, mixed content runs in compatibility mode, and a fixed token
 * is appended to the existing user-agent string.
 */
package com.valsaro.pr.mytmobile.utils;

import android.annotation.SuppressLint;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class WebViewUtils {

    @SuppressLint("SetJavaScriptEnabled")
    public static void applyCommonAppWebSettings(@NonNull WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With multiple windows supported, pages that open new windows go through the
        // WebChromeClient's onCreateWindow, which the host must handle for them to open.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Compatibility mode lets some insecure content, such as images, load on HTTPS pages while
        // still blocking other kinds.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        updateWebViewUserAgent(webSettings);
    }

    public static void updateWebViewUserAgent(@NonNull WebSettings webSettings) {
        String userAgentString = webSettings.getUserAgentString();
        final String newToken = " ApplicationVersionCode/911";
        // Appends to whatever string is current, so calling this twice on the same settings adds
        // the token twice.
        webSettings.setUserAgentString(userAgentString + newToken);
    }

}
