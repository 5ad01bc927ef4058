package sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.signupsdk.signupwebview.SignUpHttpUtils;
import com.valsaro.signupsdk.signupwebview.SignUpWebViewRedirectHelper;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Web view client of the sign-up flow. Pages load with the signed sign-up headers. The redirect
 * back to the app ends the flow: its code, access token or response value goes to onUrlLoaded,
 * and a redirect without one (an error redirect) goes to onUrlFailed. Saving the session and
 * requesting the access token come from ASDKWebViewClient.
 */
public final class SessionFlowHandler extends ASDKWebViewClient {

    public interface FlowCallback {
        void onUrlLoaded(String url);

        void onUrlFailed(String errorResponse, String failingUrl);
    }

    /**
     * Extracts the error query parameter from a redirect URI.
     */
    private static final Pattern ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*");

    public final CookieWatcher cookieWatcher;
    public final FlowCallback flowCallback;
    /**
     * Scripts run in every page once it has loaded.
     */
    public final List<String> onLoadJsCalls = new ArrayList<>();
    private String redirectUri = "";
    private String trustedHost = null;

    public SessionFlowHandler(CookieWatcher cookieWatcher, FlowCallback flowCallback, Context context,
                              Map<String, String> oauthParameters, String datToken) {
        super(context, oauthParameters, datToken);
        this.cookieWatcher = cookieWatcher;
        this.flowCallback = flowCallback;
    }

    public void addOnLoadJsCall(String script) {
        onLoadJsCalls.add(script);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (trustedHost == null) {
            trustedHost = hostOf(url);
        }
        // The first page's redirect_uri parameter names where the flow ends.
        if (redirectUri.isEmpty()) {
            redirectUri = SignUpWebViewRedirectHelper.getInstance().getRedirectUriValue(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        for (String script : onLoadJsCalls) {
            view.loadUrl(script);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (redirectUri.isEmpty()) {
            redirectUri = SignUpWebViewRedirectHelper.getInstance().getRedirectUriValue(url);
        }
        if (!redirectUri.isEmpty() && url.startsWith(redirectUri)) {
            finishFlow(url);
            return true;
        }
        cookieWatcher.beforeLoad(url);
        // Signed headers go only to the host of the first page; other hosts load without them.
        if (trustedHost == null || !trustedHost.equalsIgnoreCase(hostOf(url))) {
            view.loadUrl(url);
            return true;
        }
        try {
            view.loadUrl(url, new SignUpHttpUtils().createSignUpHeaders(url, getContext(), getDatToken()));
        } catch (Exception e) {
            // Without signed headers the page still loads; the server decides what it accepts.
            Timber.e(e);
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed images or scripts do not end the flow; a failed page does.
        if (request.isForMainFrame()) {
            flowCallback.onUrlFailed(String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    private static String hostOf(String url) {
        try {
            return new URL(url).getHost();
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    private void finishFlow(String url) {
        Map<String, String> query;
        try {
            query = splitQuery(new URL(url));
        } catch (Exception e) {
            Timber.e(e);
            query = Collections.emptyMap();
        }
        String value = null;
        if (query.containsKey("code")) {
            RunTimeVariables.getInstance().setAccessToken(false);
            value = query.get("code");
        } else if (query.containsKey("access_token")) {
            RunTimeVariables.getInstance().setAccessToken(true);
            value = query.get("access_token");
        } else if (query.containsKey("response")) {
            value = query.get("response");
        }
        if (value != null) {
            SessionRegistry.getInstance().session = parseKeyFromJsonString("\"sso_session_id\":\"", value);
            flowCallback.onUrlLoaded(value);
            return;
        }
        final Matcher matcher = ERROR_PATTERN.matcher(url);
        String error = "";
        if (matcher.matches()) {
            try {
                error = URLDecoder.decode(matcher.group(1), "UTF-8");
            } catch (Exception e) {
                error = matcher.group(1);
            }
        }
        flowCallback.onUrlFailed(error, url);
    }
}
