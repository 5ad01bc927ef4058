/*
 * Steers the fallback login WebView so that the app, not WebView, decides how each navigation is
 * handled. The redirect URI is learned once, from the first URL carrying a redirect_uri parameter.
 * A navigation to that URI is parsed for code, access_token or response and handed to the activity
 * listener instead of being loaded. Contact-us links seen after an account chooser page go to the
 * listener, and every other URL is reloaded with headers built by FallbackHttpUtils. When a page
 * finishes, injected JavaScript reports login state, page details and, on token pages, the
 * identifier the user submits.
 */
package com.valsaro.fallbackloginsdk.fallbackloginwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.JsonUtils;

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

import sign.CookieWatcher;
import timber.log.Timber;

public class FallbackWebViewClient extends WebViewClient {

    /**
     * Its cookies map is checked for IAM_SESSION_ID after each page load to tell the page script a
     * login has happened.
     */
    public CookieWatcher cookieWatcher;

    public ActivityInterface activityListener;

    /**
     * Scripts are kept in the order they were added; the view model's setup adds an orientation
     * call here when the device is not in portrait.
     */
    public List<String> onLoadJsCalls = new ArrayList<>();

    public Context context;

    /**
     * The leading .* is greedy, so when a URL has several error= parameters, group 1 holds the
     * last value; "error_description=" does not match because "error=" must follow ? or &.
     */
    public static final Pattern errorPattern = Pattern.compile(".*[\\?&]error=([^&]+).*");

    /**
     * Set to true once any intercepted URL contains accountchooser and never reset here; it
     * enables the contact-us hand-off.
     */
    public boolean accountChooserShown = false;

    public String sessionToken = "";

    /**
     * Empty until learned; once it is non-empty it is kept for the life of this client.
     */
    public String redirectUri = "";

    public FallbackWebViewClient(CookieWatcher cookieWatcher, final ActivityInterface activityListener, Context context, String sessionToken) {
        this.cookieWatcher = cookieWatcher;
        this.activityListener = activityListener;
        this.context = context;
        this.sessionToken = sessionToken;
    }

    public interface ActivityInterface {

        void loading(final int progress);

        void returnAuthorizationCode(final String authCode);

        void beforePageLoad(String url);

        void afterPageLoad(String url);

        void onReceivedError(final int errorCode, final String description, final String failingUrl);

        void contactUsBrowser(String contactUsUrl);
    }

    /**
     * Splits the query on & and each pair at its first =, URL-decoding both sides. Pairs without =
     * are skipped, and a repeated key overwrites the earlier value but keeps its first position.
     * Values also pass through JsonUtils.encodeEmailField. For "?code=a%2Bb&x" the map is {code →
     * encodeEmailField("a+b")}. A URL with no query gives an empty map.
     */
    public Map<String, String> parseQueryParams(URL url) throws UnsupportedEncodingException {
        final Map<String, String> query_pairs = new LinkedHashMap<>();
        final String query = url.getQuery();
        if(query == null) return query_pairs;
        for (final String pair : query.split("&")) {
            final int idx = pair.indexOf("=");
            if (idx == -1) continue;
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), JsonUtils.encodeEmailField(URLDecoder.decode(pair.substring(idx + 1), "UTF-8")));
        }
        return query_pairs;
    }

    public void addOnLoadJSCall(String jsCall) {
        onLoadJsCalls.add(jsCall);
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        Timber.d("onPageFinished");
        Timber.v("URL: " + url);
        if (url == null) {
            super.onPageFinished(view, url);
            return;
        }
        activityListener.afterPageLoad(url);
        // Reports a login to the page agent, with 'UNKNOWN' as its source, whenever the
        // IAM_SESSION_ID cookie has been seen.
        if (cookieWatcher.cookies.containsKey("IAM_SESSION_ID")) {
            new FallbackHttpUtils().executeJavascript(view, "FallbackLoginAgent.userLoggedIn('UNKNOWN');", new String[]{"FallbackLoginAgent"});
        }
        // Sends the title, URL and the first h1's inner HTML back through the FallbackLoginAgent
        // interface registered on the WebView.
        new FallbackHttpUtils().executeJavascript(view, "FallbackLoginAgent.pageWasLoaded(document.title, document.URL, document.getElementsByTagName('h1')[0].innerHTML);", new String[]{"FallbackLoginAgent"});
        if (url.contains("API_WEBVIEW_TOKEN")) {
            //login page, so we need to check for the click on the select account button.  when clicked, we need to get the msisdn which is entered.
            new FallbackHttpUtils().executeJavascript(view, "$(document).ready(function(){" +
                    "if (typeof($)!='undefined'){$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {" +
                    "if (typeof(FallbackLoginAgent)!='undefined') FallbackLoginAgent.userIdentifierSubmitted($('#msisdn').val());});}});", new String[]{"$"});
        }
        // Progress is set to 100 only after the listener and the scripts above have run.
        activityListener.loading(100);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Captures the redirect URI as early as the first page start, so the first intercepted
        // navigation can already be matched; the helper caches its answer, so later calls return
        // the same value.
        if (redirectUri.isEmpty()) {
            redirectUri = FallbackWebViewRedirectHelper.getInstance().getRedirectUriValue(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (redirectUri.isEmpty()) {
            redirectUri = FallbackWebViewRedirectHelper.getInstance().getRedirectUriValue(url);
        }
        activityListener.beforePageLoad(url);
        if (url.contains("accountchooser")) {
            accountChooserShown = true;
        }
        if (!redirectUri.isEmpty() && url.startsWith(redirectUri)) {
            activityListener.loading(50);
            String authCode = null;
            try {
                Map<String, String> queryParams = parseQueryParams(new URL(url));
                // The keys are checked in this order, so a URL holding both code and access_token
                // is treated as a code; a response value leaves the access-token flag unchanged.
                if (queryParams.containsKey("code")) {
                    RunTimeVariables.getInstance().setAccessToken(false);
                    authCode = queryParams.get("code");
                } else if (queryParams.containsKey("access_token")) {
                    RunTimeVariables.getInstance().setAccessToken(true);
                    authCode = queryParams.get("access_token");
                } else if (queryParams.containsKey("response")) {
                    authCode = queryParams.get("response");
                }
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                Timber.e(e);
            }
            if (authCode != null) {
                Timber.i("got authorization code");
                activityListener.returnAuthorizationCode(authCode);
            } else {
                Timber.d("code url doesn't match, check for server error");
                Matcher matcher = errorPattern.matcher(url);
                if (matcher.matches()) {
                    final String errParam = matcher.group(1);
                    String errMessage;
                    try {
                        errMessage = URLDecoder.decode(errParam, "UTF-8");
                        Timber.e("Got error from server: %s", errMessage);
                    } catch (UnsupportedEncodingException e) {
                        errMessage = "unable to decode: " + errParam;
                    }
                    activityListener.onReceivedError(-1, errMessage, url);
                } else {
                    // A redirect with neither a token nor an error still ends in an error
                    // callback, with an empty description.
                    activityListener.onReceivedError(-1, "", url);
                }
            }
            return true;
        }
        // Contact-us links go to the listener only once an account chooser URL has been seen;
        // before that they load in the WebView like any other page.
        if (url.contains("contact-us") && accountChooserShown) {
            activityListener.contactUsBrowser(url);
            return true;
        }
        Map<String, String> headers = null;
        try {
            // If header creation throws, the error is logged and loadUrl receives null headers.
            headers = new FallbackHttpUtils().createFallbackLoginHeaders(url, context, sessionToken);
        } catch (Exception e) {
            Timber.e(e);
        }
        view.loadUrl(url, headers);
        return true;
    }
}
