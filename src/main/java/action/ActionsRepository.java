package action;

import android.content.Context;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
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

import forg.CookieWatcher;

/**
 * Web view client of the server-action pages. Pages load with the signed IAM headers; the
 * redirect to the OAuth redirect URI ends the flow: its code, access token or response goes to the
 * screen through returnAuthorizationCode, a redirect without one (or a load error) through
 * onReceivedError. Scripts queued in pendingScripts run on every finished page.
 */
public final class ActionsRepository extends ASDKWebViewClient {

    public static final Pattern ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*");

    public final CookieWatcher cookieWatcher;
    public final ActivityInterface callback;
    public final String authorization;
    public final List<String> pendingScripts = new ArrayList<>();
    public boolean accountChooserSeen = false;

    public ActionsRepository(Context context, HashMap<String, String> oAuthParams, CookieWatcher cookieWatcher,
                             ActivityInterface callback, String datToken) {
        super(context, oAuthParams, datToken);
        this.cookieWatcher = cookieWatcher;
        this.callback = callback;
        this.authorization = datToken;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AsdkLog.v("URL: " + url);
        if (url == null) {
            return;
        }
        callback.afterPageLoad(url);
        if (cookieWatcher.hasCookie("IAM_SESSION_ID")) {
            DeviceAgentHelper.injectJavascript(view, "IAMAgent.userLoggedIn('UNKNOWN');", new String[]{"IAMAgent"});
        }
        DeviceAgentHelper.injectJavascript(view, "IAMAgent.pageWasLoaded(document.title, document.URL,"
                + " document.getElementsByTagName('h1')[0].innerHTML);", new String[]{"IAMAgent"});
        for (String script : pendingScripts) {
            view.loadUrl(script);
        }
        callback.loading(100);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AsdkLog.e("received error: " + errorCode + "(" + description + ") from url:" + failingUrl);
        callback.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        callback.beforePageLoad(url);
        final String redirectUri = RedirectUriResolver.getInstance().resolveRedirectUri(url);
        if (url.contains("accountchooser")) {
            accountChooserSeen = true;
        }
        if (!redirectUri.isEmpty() && url.startsWith(redirectUri)) {
            callback.loading(50);
            String code = null;
            try {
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
                callback.returnAuthorizationCode(code);
            } else {
                String errorMessage = "";
                final Matcher matcher = ERROR_PATTERN.matcher(url);
                if (matcher.matches()) {
                    try {
                        errorMessage = URLDecoder.decode(matcher.group(1), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        errorMessage = "unable to decode: " + matcher.group(1);
                    }
                }
                callback.onReceivedError(-1, errorMessage, url);
            }
            return true;
        }
        if (url.contains("contact-us") && accountChooserSeen) {
            try {
                callback.contactUsBrowser(url);
            } catch (ASDKException e) {
                AsdkLog.e(e);
            }
            return true;
        }
        HashMap headers = null;
        try {
            headers = DeviceAgentHelper.getInstance(getContext()).buildHeaders(url, authorization);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        view.loadUrl(url, headers);
        return true;
    }
}
