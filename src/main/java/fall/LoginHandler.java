/*
 * Drives an Android WebView through a login flow. It learns the redirect URI from the first URL
 * that has a query, and when a navigation starts with that URI it pulls a code, access token or
 * response value out of it for the callback, or reports an error. Other navigations are reloaded
 * by the handler itself with signed request headers. After each page load it notifies the
 * callback, runs page-agent scripts and sets progress to 100. The redirect URI comes from the
 * shared FallbackSingleton, so its cached value carries across handlers.
 */
package fall;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.fallbackloginwebview.FallbackHttpUtils;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.web.ASDKWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sign.CookieWatcher;

public final class LoginHandler extends ASDKWebViewClient {
    // Captures the value of an `error` query parameter in a redirect URL.
    public static final Pattern ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*");

    public final ArrayList pendingRequests = new ArrayList();
    public boolean accountChooserSeen = false;
    /**
     * The same header string given to the superclass, later sent as the authorization header on
     * reloaded pages.
     */
    public String finallink;
    /**
     * Stays empty until a URL with a query is seen; while empty, redirect detection is off.
     */
    public String redirectUri = "";
    public final CookieWatcher session;
    public final ActivityInterface callback;
    public final Context context2;

    public LoginHandler(CookieWatcher cookieWatcher,
                 HashMap headers,
                 ActivityInterface activityInterface,
                 Context context,String header) {
        super(context, headers,header);
        this.session = cookieWatcher;
        this.callback = activityInterface;
        this.context2=context;
        this.finallink=header;
    }

    @Override  public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AsdkLog.d("onPageFinished");
        AsdkLog.v("URL: " + url);
        if (url == null) {
            super.onPageFinished(webView, url);
            return;
        }
        this.callback.afterPageLoad(url);

        // Reports a logged-in user to the page agent only when the watcher's cookie map holds an
        // IAM_SESSION_ID entry.
        boolean isSessionPresent = this.session.cookies.get("IAM_SESSION_ID") != null;
        if (isSessionPresent) {
            new FallbackHttpUtils().executeJavascript(webView,
                    "FallbackLoginAgent.userLoggedIn('UNKNOWN');",
                    new String[]{"FallbackLoginAgent"});
        }
        // Sends the page title, the URL and the innerHTML of the first h1 to the page agent.
        new FallbackHttpUtils().executeJavascript(webView,"FallbackLoginAgent.pageWasLoaded(document.title, document.URL, document.getElementsByTagName('h1')[0].innerHTML);",
                    new String[]{"FallbackLoginAgent"});

        // On pages whose URL contains API_WEBVIEW_TOKEN, hooks the sign-in form's submit button so
        // the #msisdn field value reaches the agent.
        if (url.contains("API_WEBVIEW_TOKEN")) {
            new FallbackHttpUtils().executeJavascript(webView,
                    "$(document).ready(function(){if (typeof($)!='undefined'){$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {if (typeof(FallbackLoginAgent)!='undefined') FallbackLoginAgent.userIdentifierSubmitted($('#msisdn').val());});}});",
                    new String[]{"$"});
        }

        this.callback.loading(100);
    }

    @Override public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);

        // parseRedirectUri returns an empty string for URLs without a query, so the lookup repeats
        // on later pages until one yields a value.
        if (redirectUri.isEmpty()) {
            redirectUri = FallbackSingleton.getInstance().parseRedirectUri(url);
        }
    }

    @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        if (redirectUri.isEmpty()) {
            redirectUri = FallbackSingleton.getInstance().parseRedirectUri(url);
        }
        this.callback.beforePageLoad(url);
        // Remembered so that a later contact-us link goes to the callback instead of the WebView.
        if (url.contains("accountchooser")) {
            this.accountChooserSeen = true;
        }

        // The isEmpty check matters because every string starts with the empty string; without it
        // every URL would be taken as the redirect.
        if (!redirectUri.isEmpty() && url.startsWith(redirectUri)) {
            this.callback.loading(50);
            String authorization_code = null;
            try {
                Map<String, String> query_pairs = splitQuery(new URL(url));
                if (query_pairs.containsKey("code")) {
                    RunTimeVariables.getInstance().setAccessToken(false);
                    authorization_code = query_pairs.get("code");
                } else if (query_pairs.containsKey("access_token")) {
                    RunTimeVariables.getInstance().setAccessToken(true);
                    authorization_code = query_pairs.get("access_token");
                } else if (query_pairs.containsKey("response")) {
                    authorization_code = query_pairs.get("response");
                }
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                AsdkLog.e(e);
            }
            if (authorization_code != null) {
                AsdkLog.i("got authorization code");
                this.callback.returnAuthorizationCode(authorization_code);
            } else {
                AsdkLog.d("code url doesn't match, check for server error");
                Matcher errorMatcher = ERROR_PATTERN.matcher(url);
                String errorMessage = "";
                if (errorMatcher.matches()) {
                    String errorText = errorMatcher.group(1);
                    try {
                        errorText = URLDecoder.decode(errorText, "UTF-8");
                        AsdkLog.e("Got error from server: %s", errorText);
                    } catch (UnsupportedEncodingException e) {
                        errorText="unable to decode: "+errorText;
                    }
                    errorMessage = errorText;
                }
                this.callback.onReceivedError(-1, errorMessage, url);
            }
            // Returning true stops the WebView from loading the redirect URL itself.
            return true;
        } else if (url.contains("contact-us") && this.accountChooserSeen ) {
            try {
                this.callback.contactUsBrowser(url);
            } catch (ASDKException e) {
                AsdkLog.e(e);
            }

            return true;
        }

        // If building the headers throws, headers stays null and the URL is loaded anyway.
        Object headers = null;
        try {
            headers = this.buildHeaders(url, finallink);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        webView.loadUrl(url, (Map<String, String>) headers);
        return true;
    }

    /**
     * Adds request id, device agent, language, authorization and encrypted device id first,
     * because signGetWithPop receives the map as filled so far. Its result is added last as
     * x-authorization.
     */
    private HashMap buildHeaders(String url, String authorization) throws Exception {
        Context context= this.context2;
        HashMap<String,String> result=new HashMap<>();
        String DEVICE_AGENT="IAM_Device_Agent/2.0 Android/"+ Build.VERSION.RELEASE;
        result.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
        AsdkLog.v("result DEVICE_AGENT: "+DEVICE_AGENT);
        result.put("Device-Agent",DEVICE_AGENT);
        result.put("accept-language",AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        result.put("authorization",authorization);
        result.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
        PopImpl imp = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        String xAuth = imp.signGetWithPop(url,result);
        result.put("x-authorization",xAuth);
        return result;
    }
}
