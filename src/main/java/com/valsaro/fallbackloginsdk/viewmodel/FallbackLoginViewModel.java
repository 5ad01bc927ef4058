/*
 * Prepares the fallback login WebView and its start URL. buildFallbackURL combines the request
 * with the environment and the access-token flag held in RunTimeVariables; FallbackWebViewClient
 * sets that flag when a redirect carries code or access_token. setUpWebView must run before the
 * first load. It enables JavaScript, registers the FallbackLoginAgent bridge that the client's
 * injected scripts call, and attaches both clients.
 */
package com.valsaro.fallbackloginsdk.viewmodel;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.fallbackloginsdk.fallbackloginwebview.FallbackAgentJSInterfaceImpl;
import com.valsaro.fallbackloginsdk.fallbackloginwebview.FallbackHttpUtils;
import com.valsaro.fallbackloginsdk.fallbackloginwebview.FallbackWebViewChromeClient;
import com.valsaro.fallbackloginsdk.fallbackloginwebview.FallbackWebViewClient;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;

import java.util.Map;

import timber.log.Timber;

public class FallbackLoginViewModel extends ViewModel {
    /**
     * This method is used to build the fallback Url
     *
     * @param requestModel is of type {@link FallbackLoginAPIRequest}
     * @return String fallbackUrl
     */
    public String buildFallbackURL(FallbackLoginAPIRequest requestModel) {
        // On an ASDKException the error is reported as MISSING_INPUT and "" is returned, so
        // callers must treat an empty string as no URL.
        String fallbackLoginURL = "";
        try {
            fallbackLoginURL = new FallbackHttpUtils().buildFallbackLoginUrl(requestModel, getEnvironment(), isAccessToken());
        } catch (ASDKException e) {
            Timber.e(e);
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "url for fallback is missing");
        }
        return fallbackLoginURL;
    }

    public final String getEnvironment() {
        return RunTimeVariables.getInstance().getEnvironment();
    }

    public boolean isAccessToken() {
        return RunTimeVariables.getInstance().isAccessToken();
    }

    /**
     * Logs the URL and each extra header between marker lines at verbose level. postData must not
     * be null because its size is read; an empty map logs only the URL.
     */
    public void logLoadUrl(final String url, Map<String, String> postData) {
        Timber.v("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
        Timber.v("URL:" + url);
        if (postData.size() > 0) {
            Timber.v("Additional headers");
            for (Map.Entry<String, String> entry : postData.entrySet()) {
                Timber.v(entry.getKey() + "=" + entry.getValue());
            }
        }
        Timber.v("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
    }

    @SuppressLint("JavascriptInterface")
    @Deprecated
    public void setUpWebView(WebView webView, FallbackAgentJSInterfaceImpl iamAgenJavascriptInterfaceImpl, FallbackWebViewChromeClient iamWebViewChromeClient, FallbackWebViewClient iamWebViewClient, int deviceOrientation) {
        // Requests a cookie sync between memory and storage before the clients are attached.
        CookieSyncManager.getInstance().sync();
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        // JavaScript must stay on, because the login result, page reports and submit hook all rely
        // on injected scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The name must stay FallbackLoginAgent, since the scripts the client injects check for
        // that global and call it.
        webView.addJavascriptInterface(iamAgenJavascriptInterfaceImpl, "FallbackLoginAgent");   //This allows html code access to some java function
        webView.setWebChromeClient(iamWebViewChromeClient);
        webView.setWebViewClient(iamWebViewClient);
        // Only non-portrait orientations queue a script; for example, ORIENTATION_LANDSCAPE queues
        // orientationChanged('LANDSCAPE'), guarded by a check for SignUpCallbacks.
        if (deviceOrientation != Configuration.ORIENTATION_PORTRAIT)
            iamWebViewClient.addOnLoadJSCall("javascript:if (SignUpCallbacks) SignUpCallbacks.orientationChanged('" + orientationName(deviceOrientation) + "')");
    }

    /**
     * Maps ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT to their names; any other value, such as
     * ORIENTATION_UNDEFINED, gives "UNDEFINED".
     */
    public String orientationName(int deviceValue) {
        return deviceValue == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : (deviceValue == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : "UNDEFINED");
    }
}
