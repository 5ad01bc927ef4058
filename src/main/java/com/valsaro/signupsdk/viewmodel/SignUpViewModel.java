package com.valsaro.signupsdk.viewmodel;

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
import com.valsaro.signupsdk.model.SignUpAPIRequest;
import com.valsaro.signupsdk.signupwebview.SignUpAgentJSInterfaceImpl;
import com.valsaro.signupsdk.signupwebview.SignUpHttpUtils;
import com.valsaro.signupsdk.signupwebview.SignUpWebViewChromeClient;
import com.valsaro.signupsdk.signupwebview.SignUpWebViewClient;

import java.util.Map;

import timber.log.Timber;

/**
 * The type SignUp view model.
 */
public class SignUpViewModel extends ViewModel {

    /**
     * Build sign up url string.
     *
     * @param apiRequest the api request
     * @return the string
     * @throws ASDKException if the url cannot be built
     */
    public String buildSignUpURL(SignUpAPIRequest apiRequest) throws ASDKException {
        // Any ASDKException from the URL builder is logged and replaced by a MISSING_INPUT
        // exception, so callers see only that code and the original cause reaches only the log.
        try {
            SignUpHttpUtils httpUtils = new SignUpHttpUtils();
            // The environment and access-token flag are read from RunTimeVariables on every call,
            // so a change made there affects the next URL built.
            return httpUtils.buildSignUpUrl(apiRequest, getEnvironment(), isAccessToken());
        } catch (ASDKException ex) {
            Timber.e(ex);
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT,
                    "url for signup is missing");
        }
    }

    /**
     * Gets environment.
     *
     * @return the environment
     */
    public String getEnvironment() {
        return RunTimeVariables.getInstance().getEnvironment();
    }

    /**
     * Is access token.
     *
     * @return true or false
     */
    public boolean isAccessToken() {
        return RunTimeVariables.getInstance().isAccessToken();
    }

    /**
     * Log load url.
     *
     * @param url      the url
     * @param headers  the headers
     */
    public void logLoadUrl(String url, Map<String, String> headers) {
        Timber.v("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
        Timber.v("URL:" + url);
        // An empty header map logs only the URL between the two marker lines; a null map throws
        // NullPointerException here.
        if (headers.size() > 0) {
            Timber.v("Additional headers");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                Timber.v(entry.getKey() + "=" + entry.getValue());
            }
        }
        Timber.v("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
    }

    /**
     * Sets up WebView for rendering
     *
     * @param webView                 the web view
     * @param agent        the java script interface implemenation
     * @param webViewChromeClient     the chromeClient
     * @param webViewClient           The WebViewClient
     * @param orientation             orientation of window/screen
     */
    @SuppressLint("JavascriptInterface")
    public void setUpWebView(WebView webView, SignUpAgentJSInterfaceImpl agent,
                             SignUpWebViewChromeClient webViewChromeClient,
                             SignUpWebViewClient webViewClient, int orientation) {

        CookieSyncManager.getInstance().sync();
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);

        // JavaScript must be on for the SignUpAgent interface and the orientation script below to
        // run at all.
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts cannot open new windows automatically.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        // Together with the wide viewport, this makes the page load zoomed out to fit the screen
        // width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Page scripts reach the agent under the global name SignUpAgent, so this string must
        // match what the page calls.
        webView.addJavascriptInterface(agent, "SignUpAgent");

        webView.setWebChromeClient(webViewChromeClient);

        webView.setWebViewClient(webViewClient);

        // Portrait sends nothing. Any other value, including ORIENTATION_UNDEFINED (0), queues a
        // call on the client.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            String js = "javascript:if (SignUpCallbacks) SignUpCallbacks.orientationChanged('"
                    + orientationName(orientation) + "')";
            webViewClient.addOnLoadJSCall(js);
        }
    }

    /**
     * Get orientation name
     *
     * @param orientation 1 or 2 value (int)
     * @return PORTRAIT or LANDSCAPE (String)
     */
    public final String orientationName(int orientation) {
        // Only 2 (Configuration.ORIENTATION_LANDSCAPE) maps to LANDSCAPE. For example, 0 passes
        // the non-portrait check in setUpWebView yet is reported as 'PORTRAIT'.
        return (orientation == 2) ? "LANDSCAPE" : "PORTRAIT";
    }
}
