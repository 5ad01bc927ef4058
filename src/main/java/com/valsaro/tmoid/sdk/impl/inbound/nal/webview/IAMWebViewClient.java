/*
 * Turns the WebView's navigation into the result of an IAM login flow. Both
 * shouldOverrideUrlLoading overloads pass the URL to handleUrl, which compares it with the
 * redirect URI held by IAMWebViewRedirectHelper. A matching URL is not loaded. Instead, toResponse
 * parses its query into an APIResponse that carries an error, a serialized auth code or a
 * serialized access token, and the activity's returnToAgent receives that response. The auth code
 * and token branches also copy the SSO session id and TTL into the activity's ssoManager before
 * serializing.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Watches the IAM pages' navigation: the redirect to the flow's redirect_uri carries the result
 * (an authorization code, tokens, or an error) in its query, which goes back to the SDK call.
 */
public class IAMWebViewClient extends WebViewClient {
    @Inject public IAMHttpUtils iamHttpUtils;
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    @Inject public AsyncCallRunner asyncCallRunner;

    public final IAMWebViewActivity activity;

    public IAMWebViewClient(IAMWebViewActivity activity) {
        // Fills the @Inject fields through the shared component before the client handles any URL.
        Injection.instance().getComponent().inject(this);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The WebResourceRequest overload is used on newer API levels and the String one on older
        // levels; both defer to handleUrl, so the decision is the same on every level.
        return handleUrl(request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    /** True when url is the redirect that ends the flow (it is then handled, not loaded). */
    public boolean handleUrl(String url) {
        String redirectUri = IAMWebViewRedirectHelper.getInstance().redirectUri;
        // The check is a prefix match, so the redirect URI followed by any query (such as
        // ?code=...) ends the flow. With a null or empty redirect URI, every URL is left to the
        // WebView by returning false.
        if (redirectUri == null || redirectUri.isEmpty() || !url.startsWith(redirectUri)) {
            return false;
        }
        // Returning true after this keeps the WebView from loading the redirect target itself.
        activity.returnToAgent(toResponse(Uri.parse(url)));
        return true;
    }

    public APIResponse toResponse(Uri uri) {
        APIResponse response = new APIResponse(activity);
        try {
            JSONObject result = new JSONObject();
            // Each query parameter is copied as a string into one JSONObject, so the serializers
            // read the same shape as a JSON body; for a repeated name, getQueryParameter gives the
            // first value.
            for (String name : uri.getQueryParameterNames()) {
                result.put(name, uri.getQueryParameter(name));
            }
            // An error wins over a code or a token. The message is error_description when it is
            // present, else error: ?error=access_denied alone gives the message "access_denied".
            if (result.has("error")) {
                response.setAgent_exception(new AgentException(result.optString("error_description", result.getString("error"))));
            } else if (result.has("code")) {
                AuthCode authCode = activity.authCodeSerializer.fromAuthJson(result.toString());
                activity.ssoManager.setSessionId(authCode.ssoSessionId());
                activity.ssoManager.setSessionTtl(authCode.ssoSessionTtl());
                response.authCode = activity.authCodeSerializer.toString(authCode);
                response.setIsAuthCode(true);
            } else {
                // With neither error nor code, the query is read as a token, so fromRasJson needs
                // access_token, sso_session_id and sso_session_ttl among the parameters.
                AccessToken accessToken = activity.accessTokenSerializer.fromRasJson(result.toString());
                activity.ssoManager.setSessionId(accessToken.ssoSessionId());
                activity.ssoManager.setSessionTtl(accessToken.ssoSessionTtl());
                response.setToken(activity.accessTokenSerializer.toString(accessToken));
            }
        } catch (JSONException | AgentException e) {
            Timber.e(e, "unable to read the redirect");
            // Even on a parse failure a response is returned, holding the AgentException itself or
            // one wrapping the JSONException, so returnToAgent always gets a result.
            response.setAgent_exception(e instanceof AgentException ? (AgentException) e : new AgentException(e));
        }
        return response;
    }
}
