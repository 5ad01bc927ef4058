/*
 * Drives navigation in the sign-up webview. onPageStarted records the first page's host and the
 * redirect URI. shouldOverrideUrlLoading then does one of three things: pulls a code, access token
 * or response value out of a redirect back to that URI; sends contact-us and privacy-policy links
 * to an external browser; or loads the URL itself, adding signed headers when the host matches the
 * first one. onPageFinished notifies the host and injects JavaScript that reports page details,
 * login state and form submission to SignUpAgent. The redirect URI is taken from the shared
 * SignUpWebViewRedirectHelper, so a value cached there carries over to new clients until
 * clearRedirectUri is called.
 */
package com.valsaro.signupsdk.signupwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.JsonUtils;

import sign.CookieWatcher;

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

import timber.log.Timber;

public class SignUpWebViewClient extends WebViewClient {

    /**
     * Its cookies map is checked for the session cookie after every page load.
     */
    public CookieWatcher cookieWatcher;


    public List<String> onLoadJSCalls = new ArrayList<String>();
    /**
     * When this cookie is present at page load, SignUpAgent.userLoggedIn('UNKNOWN') is injected.
     */
    public String sessionCookieName = "IAM_SESSION_ID";
    /**
     * Set once a URL containing accountchooser is seen and never reset in this class. Contact-us
     * links open externally only after that.
     */
    public boolean accountChooserShown = false;
    public static final boolean FEATURE_SHOW_SOURCE_ENABLED = false;

    public static final String KEY_ACCOUNT_CHOOSER = "accountchooser";

    /**
     * This is a regex to extract the error query parameter from a redirect URI.
     */
    public static final Pattern errorPattern = Pattern.compile(".*[\\?&]error=([^&]+).*");

    /**
     * Passed to createSignUpHeaders for navigations to the trusted host.
     */
    public String authorizationHeader = "";
    /**
     * Empty until filled from the redirect helper. Any URL that starts with this value is handled
     * as the authorization redirect.
     */
    public String redirectUri = "";
    /**
     * Host of the first URL that parsed in onPageStarted. Only same-host navigations get the
     * signed headers. While the host is null, the next page start tries again.
     */
    private String trustedHost = null;
    /**
     * Host callbacks for page lifecycle, external links, errors, the final authorization value and
     * progress.
     */
    public interface ActivityInterface {

        void afterPageLoad(String url);
        void contactUsBrowser(String url);
        void beforePageLoad(String url);
        void onReceivedError(int errorCode, String description, String failingUrl);

        void returnAuthorizationCode(String action);

        void loading(int progress);
    }

    public ActivityInterface activityInterface;
    public Context context;

    public SignUpWebViewClient(CookieWatcher cookieWatcher, ActivityInterface activityInterface, Context ctx,String authorizationHeader) {
        this.cookieWatcher = cookieWatcher;
        this.activityInterface = activityInterface;
        this.context = ctx;
        this.authorizationHeader = authorizationHeader;
    }

    public void addOnLoadJSCall(String s) {
        onLoadJSCalls.add(s);
    }

    /**
     * Steps run in this order: afterPageLoad, the login call if the session cookie exists, the
     * pageWasLoaded report, the form hook on token URLs, then progress 100. On a page with no h1,
     * the innerHTML lookup throws inside the injected try block and is logged through SignUpAgent.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Timber.d("onPageFinished");
        Timber.v("URL: " + url);
        if (url == null) {
            super.onPageFinished(view, url);
            return;
        }
        activityInterface.afterPageLoad(url);

        // This is the Javascript we inject to call user logged in
        if (cookieWatcher.cookies.containsKey(sessionCookieName)) {
            // Guarded by typeof(SignUpAgent), so pages without the bridge skip this call.
            new SignUpHttpUtils().executeJavascript(view,
                    "SignUpAgent.userLoggedIn('UNKNOWN');",
                    new String[]{"SignUpAgent"});
        }

        // This is the Javascript we inject into every page after load so we can get extra data
        // about each page we load.
        new SignUpHttpUtils().executeJavascript(view,
                "SignUpAgent.pageWasLoaded(document.title, document.URL, " +
                        "document.getElementsByTagName('h1')[0].innerHTML);",
                new String[]{"SignUpAgent"});

        SignUpHttpUtils signUpHttpUtils = new SignUpHttpUtils();
        // Only URLs containing the text API_WEBVIEW_TOKEN get the form hook. The hook waits for
        // jQuery's ready event and reports the #msisdn value when the signinform submit button is
        // clicked.
        if (url.contains(SignUpHttpUtils.API_WEBVIEW_TOKEN)) {
            // This is the Javascript we inject into the sign in form to capture the form submission
            // event.

            new SignUpHttpUtils().executeJavascript(view,
                    "$(document).ready(function(){if (typeof($)!='undefined'){$('form[name=\"signinform\"] " +
                            "input[type=\"submit\"]').click(function() {if (typeof(SignUpAgent)!='undefined') " +
                            "SignUpAgent.userIdentifierSubmitted($('#msisdn').val());});}});",
                    new String[]{"$"});
        }


        // Reports loading as complete once all injections have been issued.
        activityInterface.loading(100);

    }


    /**
     * trustedHost is set only once. redirectUri is refreshed from the helper only while it is
     * still empty.
     */
    @Override
    public void onPageStarted (WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (trustedHost == null) {
            trustedHost = hostOf(url);
        }
        if (redirectUri.isEmpty())
        {
            redirectUri = SignUpWebViewRedirectHelper.getInstance().getRedirectUriValue(url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError sslError){
        super.onReceivedSslError(view, handler, sslError);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }


    /**
     * Returns true on every path, so the WebView never loads a URL by itself. This method either
     * handles the URL or calls view.loadUrl itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        if (redirectUri.isEmpty()) {
            redirectUri = SignUpWebViewRedirectHelper.getInstance().getRedirectUriValue(url);
        }

        activityInterface.beforePageLoad(url);


        if (url.contains(KEY_ACCOUNT_CHOOSER)) {
            accountChooserShown = true;
        }

        if (url.startsWith(redirectUri)) {
            Map<String, String> decodedValues;
            String code = null;
            // Reports halfway progress while the redirect is processed.
            activityInterface.loading(50);

            try {
                decodedValues = splitQuery(new URL(url));
                if (decodedValues.containsKey("code")) {
                    RunTimeVariables.getInstance().setAccessToken(false);
                    code = decodedValues.get("code");
                } else if (decodedValues.containsKey("access_token")) {
                    RunTimeVariables.getInstance().setAccessToken(true);
                    code = decodedValues.get("access_token");
                } else if (decodedValues.containsKey("response")) {
                    code = decodedValues.get("response");
                }
            } catch (UnsupportedEncodingException e) {
                Timber.e(e);
            } catch (MalformedURLException e) {
                Timber.e(e);
            }
            if (code != null) {
                Timber.i("got authorization code");
                activityInterface.returnAuthorizationCode(code);
            } else {
                Timber.d("code url doesn't match, check for server error");
                // With no recognized value, the error query parameter is decoded and reported with
                // code -1. For example, ?error=access_denied reports access_denied. Without that
                // parameter, an empty description is reported.
                Matcher m = errorPattern.matcher(url);
                if (m.matches()) {
                    String error = m.group(1);
                    String decoded;
                    try {
                        decoded = URLDecoder.decode(error, "UTF-8");
                        Timber.e("Got error from server: %s", decoded);
                    } catch (UnsupportedEncodingException e) {
                        decoded = "unable to decode: " + error;
                    }
                    activityInterface.onReceivedError(-1, decoded, url);
                } else {
                    activityInterface.onReceivedError(-1, "", url);
                }
            }
            return true;
        } else if ((url.contains("contact-us") && accountChooserShown) ||
                url.contains("privacy-policy")){
            // Contact-us links leave the webview only after the account chooser has been shown.
            // Privacy-policy links always leave.
            activityInterface.contactUsBrowser(url);
            return true;
        } else {
            // headers stays null, so the URL loads with no extra headers, when the host differs
            // from trustedHost or when header creation throws.
            Map<String, String> headers = null;
            String targetHost = hostOf(url);
            if (trustedHost != null && trustedHost.equalsIgnoreCase(targetHost)) {
                try {
                    SignUpHttpUtils httputils = new SignUpHttpUtils();
                    headers = httputils.createSignUpHeaders(url,context,authorizationHeader);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            view.loadUrl(url, headers);
        }
        return true;
    }

    /**
     * Returns null for a URL java.net.URL cannot parse, for example one with an unknown scheme.
     */
    private static String hostOf(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Splits the query on &, then each pair at its first =, so a=1=2 gives key a and value 1=2.
     * Both sides are decoded as UTF-8, and each value goes through JsonUtils.encodeEmailField. A
     * repeated key keeps its last value at its first position. A missing query gives an empty map.
     */
    public Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null)
            return query_pairs;
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // parameters without a value are skipped
            if (idx == -1) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
            String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
            query_pairs.put(key, JsonUtils.encodeEmailField(value));
        }
        return query_pairs;
    }
}
