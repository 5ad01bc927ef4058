/*
 * Drives page navigation inside a WebView for an IAM sign-in flow. shouldOverrideUrlLoading
 * intercepts every URL and catches the redirect back to the app, taking the authorization value or
 * server error from it. Any other URL it reloads itself with IAM headers from
 * ForgotPwdIAMHttpUtils. onPageFinished injects JavaScript that reports page and login events to
 * an IAMAgent object on the page. Results go to the host through ActivityInterface, which every
 * callback calls unchecked, and redirectUri and accountChooserSeen are never reset in this class.
 */
package com.valsaro.forgotpassword.utils;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import forg.CookieWatcher;
import timber.log.Timber;

public class IAMWebViewClient extends WebViewClient {

    public static final String AUTHENTICATION_COOKIE_NAME = "IAM_SESSION_ID";
    public static final String KEY_ACCOUNT_CHOOSER = "accountchooser";
    public static final String KEY_CONTACT_US = "contact-us";
    public static final Pattern ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*");
    public static final boolean FEATURE_SHOW_SOURCE_ENABLED = false;
    public ForgotPwdIAMHttpUtils httpUtils;
    public CookieWatcher cookieWatcher;
    public ActivityInterface activityCallback;
    /**
     * Stays "" when the environment has no API_WEBVIEW_TOKEN or the lookup throws.
     */
    public String apiWebviewToken = "";
    public RunTimeVariables runTimeVariables;

    /**
     * Filled from IAMWebViewRedirectHelper on a navigation while it is still empty, then kept;
     * URLs that start with it end the flow.
     */
    public String redirectUri = "";

    /**
     * Only ever set to true here; it gates whether contact-us links go to the host.
     */
    public boolean accountChooserSeen = false;

    public List<String> onLoadJsCalls = new ArrayList<>();

    public void addOnLoadJSCall(String jsCall) {
        this.onLoadJsCalls.add(jsCall);
    }

    public void clearOnLoadJSCalls() {
        this.onLoadJsCalls.clear();
    }

    public interface ActivityInterface {
        void afterPageLoad(String url);

        void beforePageLoad(String url);

        void contactUsBrowser(String ctx);

        void returnAuthorizationCode(String code);

        void onReceivedError(int errorCode, String description, String failingUrl);

        void loading(int percent);

        Context getApplicationCtx();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Timber.d("onPageFinished");
        Timber.v("URL: " + url);

        // A null URL skips every callback and script injection and gets only the default handling.
        if (url == null) {
            super.onPageFinished(view, url);
            return;
        }

        activityCallback.afterPageLoad(url);

        // When the IAM_SESSION_ID cookie exists, the page script is told the user is logged in
        // before the page-loaded report below.
        if (cookieWatcher.hasCookie(AUTHENTICATION_COOKIE_NAME))
            httpUtils.executeJavascript(view, "IAMAgent.userLoggedIn('UNKNOWN');", new String[]{"IAMAgent"});
        httpUtils.executeJavascript(view, "IAMAgent.pageWasLoaded(document.title, document.URL," +
                " document.getElementsByTagName('h1')[0].innerHTML);", new String[]{"IAMAgent"});

        // Hooks the sign-in form's submit so the msisdn field value is passed to IAMAgent; because
        // contains("") is true, this runs on every page while apiWebviewToken is empty.
        if (url.contains(apiWebviewToken))
            httpUtils.executeJavascript(view, "$(document).ready(function(){if (typeof($)!='undefined'){$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {if (typeof(IAMAgent)!='undefined') IAMAgent.userIdentifierSubmitted($('#msisdn').val());});}});", new String[]{"$"});

        // Progress is set to 100 here whatever the chrome client last reported.
        activityCallback.loading(100);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        Timber.e("received error: " + errorCode + "(" + description + ") from url:" + failingUrl);
        activityCallback.onReceivedError(errorCode, description, failingUrl);

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Cancelling makes the WebView refuse the page on any SSL error, and this method sends no
        // callback to the activity.
        handler.cancel();
        Timber.e("onReceivedError (OldAgent.USE_PUBLIC_CERTIFICATES): received ssl error: " + error);

    }

    /**
     * Constructor Class for IAMWebViewClient
     * @param contxt Application context
     * @param cookieWatcherObj cookieWatcher object
     * @param activityInterface Activity callback interface
     * @param iamHeaderKey iamHeaderKey for header
     */
    public IAMWebViewClient(Context contxt, CookieWatcher cookieWatcherObj, ActivityInterface activityInterface, String iamHeaderKey) {
        this.cookieWatcher = cookieWatcherObj;
        this.activityCallback = activityInterface;
        headerKey = iamHeaderKey;
        httpUtils = ForgotPwdIAMHttpUtils.getInstance(contxt);
        runTimeVariables = RunTimeVariables.getInstance();

        try {
            String apiWebviewTokenValue = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(runTimeVariables.getEnvironment(), "API_WEBVIEW_TOKEN");
            // A null or empty value leaves apiWebviewToken at "", and any exception from the
            // lookup is only logged.
            if (apiWebviewTokenValue == null || apiWebviewTokenValue.isEmpty()) {
                return;
            }
            apiWebviewToken = apiWebviewTokenValue;
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Function for Application Data Clean Up
     */
    public void release() {
        if (null != httpUtils)
            httpUtils.release();
    }

    public final String headerKey;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Timber.i("user is navigating to url");
        Timber.v("URL: " + url);

        // notify the application that we will navigate to a new url
        activityCallback.beforePageLoad(url);

        //determine the redirect uri only once
        if (redirectUri.isEmpty())
            redirectUri = IAMWebViewRedirectHelper.getInstance().getRedirectUriValue(url);

        //remember if the account chooser page was ever loaded
        if (url.contains(KEY_ACCOUNT_CHOOSER))
            this.accountChooserSeen = true;

        // Redirect reached: the flow ends here and this URL is never loaded into the WebView.
        if (url.startsWith(redirectUri)) {
            activityCallback.loading(50);

            String code = null;

            try {
                Map<String, String> query_params = splitQuery(new URL(url));
                if (query_params.containsKey("code"))
                    code = query_params.get("code");
                else if (query_params.containsKey("access_token"))
                    code = query_params.get("access_token");
                else if (query_params.containsKey("response"))
                    code = query_params.get("response");
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                // A malformed URL or decoding failure leaves code null, which falls through to the
                // error check below.
                Timber.e(e);
            }

            if (code != null) {
                Timber.i("got authorization code");
                activityCallback.returnAuthorizationCode(code);
            } else {
                Timber.d("code url doesn't match, check for server error");
                // The error is matched on the raw URL, not on the parsed parameters, so it is
                // found even when splitQuery failed.
                Matcher matcher = ERROR_PATTERN.matcher(url);
                if (matcher.matches()) {
                    final String errorMsgEncoded = matcher.group(1);
                    String errorMessage;
                    try {
                        errorMessage = URLDecoder.decode(errorMsgEncoded, "UTF-8");
                        Timber.e("Got error from server: %s", errorMessage);
                    } catch (UnsupportedEncodingException ignore) {
                        errorMessage = "unable to decode: " + errorMsgEncoded;
                    }
                    // -1 marks an error that came from the redirect rather than a WebView error
                    // code.
                    activityCallback.onReceivedError(-1, errorMessage, url);
                } else {
                    // With no error parameter the host still gets an error, with an empty
                    // description.
                    activityCallback.onReceivedError(-1, "", url);
                }
            }

            return true;

        }

        //open the contact us link in the browser once the account chooser page has been seen
        else if (url.contains(KEY_CONTACT_US) && this.accountChooserSeen) {
            // Contact-us links go to the host only after the account chooser page has been seen;
            // before that they load in the WebView like any other URL.
            activityCallback.contactUsBrowser(url);
            return true;
        }

        Map<String, String> headers = null;

        try {
            // If header creation throws, headers stays null and the load below still goes ahead
            // with a null header map.
            headers = httpUtils.createIAMHeadersMap(url, headerKey);
        } catch (Exception e) {
            Timber.e(e);
        }

        // The client loads every non-redirect URL itself so the IAM headers go with it, which is
        // why this method returns true on every path.
        view.loadUrl(url, headers);

        return true;
    }

    /**
     * Splits the query on '&' and URL-decodes key and value, passing the decoded value through
     * JsonUtils.encodeEmailField. A missing query gives an empty map and a repeated key keeps its
     * last value. For "?a=1&k=x=y&b", a maps to the processed "1", k to the processed "x=y", and b
     * is skipped.
     */
    public Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null) {
            return query_pairs;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx == -1) {
                continue;
            }
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                    JsonUtils.encodeEmailField(URLDecoder.decode(pair.substring(idx + 1), "UTF-8")));
        }
        return query_pairs;
    }

}
