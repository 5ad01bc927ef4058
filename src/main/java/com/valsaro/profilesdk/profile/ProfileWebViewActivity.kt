/*
 * Shows a profile page in a WebView whose start URL comes from the environment config for
 * configKey. Every load carries a client-id header, and link taps are rerouted by the client set
 * in onCreate.
 */
package com.valsaro.profilesdk.profile

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.profilesdk.R

class ProfileWebViewActivity : AppCompatActivity() {
    var defaultUrl = "https://www.google.com"
    var configKey = "PROFILE_WEBVIEW"
    /**
     * Resolved once, when the activity object is constructed, from whatever environment
     * RunTimeVariables holds at that moment.
     */
    val baseUrl = EnvironmentSdkImpl.getEnvironmentConfig(RunTimeVariables.getInstance().environment, configKey)
    val displaySuffix = "&display=sdk"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The suffix begins with &, so the config value is expected to already hold a query
        // string.
        val url: String = baseUrl + displaySuffix
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            bundle.getString("token")
        }

        AsdkLog.d("Real URL is  $url")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_webview)
        val webView: WebView = findViewById(R.id.webview)
        //Handling Headers
        val customHeaders =  mutableMapOf<String,String>()
        customHeaders["asdkReqId"] = RunTimeVariables.getInstance().clientId

        //Load Web Page
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                var urlStr:String? = null
                if (request != null) {
                    urlStr = request.url.toString()
                    val oldStr = request.url.toString()
                    val redirectSplit = oldStr.split("redirectUri=")
                    if(redirectSplit.size > 1) {
                        urlStr = redirectSplit[1]
                    }
                    AsdkLog.d("Request is "+request.url)
                }
                // A null request, or any target containing signin, reloads the start URL instead.
                if(urlStr == null || urlStr.contains("signin")){
                    webView.loadUrl(url,customHeaders);
                }else {
                    webView.loadUrl(urlStr, customHeaders)
                }
                // Returning true stops the WebView from loading the original request itself.
                return true
            }
        }
        webView.loadUrl(url,customHeaders)
        webView.getSettings().javaScriptEnabled = true
    }

}
