/*
 * Takes over every navigation of the forgot-password web view, and shouldOverrideUrlLoading always
 * returns true. A URL under the redirect URI is parsed for its result. A contact-us link opens
 * outside the app once the account chooser has appeared. Any other URL is reloaded with headers
 * built by the IAM state holder. onPageFinished updates the CookieWatcher, tells the page's
 * IAMAgent about the login and the loaded page, then runs the queued scripts. Progress goes to the
 * activity as 0, 50 and 100.
 */
package forg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.webview.WebViewActivity;
import com.valsaro.ras.web.ASDKWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web view client of the forgot-password pages. Pages load with the signed IAM headers; the
 * redirect to the OAuth redirect URI ends the flow: its code, access token or response goes to
 * the screen's view model, a redirect without one (or a load error) to the error callback.
 * Scripts queued in pendingScripts run on every finished page.
 */
public final class IamWebViewClient extends ASDKWebViewClient {

    public interface ErrorCallback {
        void onServerError(int errorCode, String responseBody, String requestUrl);
    }

    /**
     * For "redirect?state=x&error=access_denied&y=1" group 1 is "access_denied". matches() needs
     * the whole URL, and the greedy leading .* makes the last error= parameter win.
     */
    public static final Pattern ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*");

    public final WebViewActivity activity;
    public final CookieWatcher cookieWatcher;
    public final ErrorCallback errorCallback;
    public final String authorization;
    public IamStateHolder stateHolder;
    public final List<String> pendingScripts = new ArrayList<>();
    /**
     * Set once and never cleared, so contact-us links open externally for the rest of this
     * client's life.
     */
    public boolean accountChooserSeen = false;

    public IamWebViewClient(WebViewActivity activity, CookieWatcher cookieWatcher, ErrorCallback errorCallback,
                            HashMap<String, String> oAuthParams, String datToken) {
        super(activity, oAuthParams, datToken);
        this.activity = activity;
        this.cookieWatcher = cookieWatcher;
        this.errorCallback = errorCallback;
        this.authorization = datToken;
        this.stateHolder = IamStateHolder.getInstance(activity.getApplicationContext());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.updateProgress(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AsdkLog.v("URL: " + url);
        // A null URL skips the cookie check, both scripts, the queued scripts and the 100%
        // progress update.
        if (url == null) {
            return;
        }
        cookieWatcher.beforeLoad(url);
        // The watcher keeps a cookie until it disappears from the browser, so every later page is
        // told the user is logged in.
        if (cookieWatcher.hasCookie("IAM_SESSION_ID")) {
            IamStateHolder.injectJavascript(view, "IAMAgent.userLoggedIn('UNKNOWN');", new String[]{"IAMAgent"});
        }
        IamStateHolder.injectJavascript(view, "IAMAgent.pageWasLoaded(document.title, document.URL,"
                + " document.getElementsByTagName('h1')[0].innerHTML);", new String[]{"IAMAgent"});
        // Each entry is loaded as a URL, so it only runs as script when it is a javascript: URL.
        // The list is never cleared here, so the scripts run again on each finished page.
        for (String script : pendingScripts) {
            view.loadUrl(script);
        }
        activity.updateProgress(100);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AsdkLog.e("received error: " + errorCode + "(" + description + ") from url:" + failingUrl);
        // The description goes in the slot onServerError names responseBody.
        errorCallback.onServerError(errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        cookieWatcher.beforeLoad(url);
        final String redirectUri = SessionTracker.getInstance().resolveRedirectUri(url);
        if (url.contains("accountchooser")) {
            accountChooserSeen = true;
        }
        // An empty redirect URI never matches, so every URL then goes on to the other branches.
        if (!redirectUri.isEmpty() && url.startsWith(redirectUri)) {
            activity.updateProgress(50);
            String code = null;
            try {
                // Order of preference is code, then access_token, then response;
                // "?code=abc&access_token=t" yields "abc". A malformed URL or a decoding failure
                // leaves code null and takes the error branch.
                final Map<String, String> query = splitQuery(new URL(url));
                if (query.containsKey("code")) {
                    code = query.get("code");
                } else if (query.containsKey("access_token")) {
                    code = query.get("access_token");
                } else if (query.containsKey("response")) {
                    code = query.get("response");
                }
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                AsdkLog.e(e);
            }
            if (code != null) {
                AsdkLog.i("got authorization code");
                activity.viewModel.onWebViewSuccess(code);
            } else {
                String errorMessage = "";
                final Matcher matcher = ERROR_PATTERN.matcher(url);
                if (matcher.matches()) {
                    try {
                        // With no error parameter the message stays empty. A value that cannot be
                        // decoded is still reported raw. Both cases use code -1.
                        errorMessage = URLDecoder.decode(matcher.group(1), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        errorMessage = "unable to decode: " + matcher.group(1);
                    }
                }
                errorCallback.onServerError(-1, errorMessage, url);
            }
            // Returning true stops the WebView from loading the redirect URI itself.
            return true;
        }
        if (url.contains("contact-us") && accountChooserSeen) {
            try {
                // A failure to start a viewer is only logged, and the link is still consumed.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                AsdkLog.e("ActivityNotFoundException: " + e.getMessage());
            }
            return true;
        }
        HashMap headers = null;
        try {
            // If building the headers throws, headers stays null and the URL is still loaded.
            headers = stateHolder.buildHeaders(url, authorization);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        // The URL is loaded here and true is returned instead of letting the WebView navigate, so
        // each page request carries the built headers.
        view.loadUrl(url, headers);
        return true;
    }
}
