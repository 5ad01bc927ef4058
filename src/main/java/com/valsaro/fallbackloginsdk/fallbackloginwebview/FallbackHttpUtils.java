/*
 * Builds what the fallback login web view needs: the login URL from the environment configuration
 * with OAuth query parameters, request headers carrying a PoP signature, and wrapped JavaScript
 * run through loadUrl. buildFallbackLoginUrl looks up the base URL and then calls
 * appendOauthParameters. createFallbackLoginHeaders fills the headers before signGetWithPop3 signs
 * them. executeJavascript uses escapeForJavascript to embed the script in its error logging.
 */
package com.valsaro.fallbackloginsdk.fallbackloginwebview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;
import com.valsaro.popsigning.PopImpl;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class FallbackHttpUtils {
    public static final String API_WEBVIEW_TOKEN = "API_WEBVIEW_TOKEN";

    /**
     * Copies the OAuth parameters onto the URL only when includeScopedSuffixes is true and the map
     * exists; entries whose value is an empty string are left off.
     */
    public void appendOauthParameters(Uri.Builder uriBuilder, FallbackLoginAPIRequest params, boolean includeScopedSuffixes) {
        HashMap<String, String> oauthParameters = params.getOauthParameters();
        if (includeScopedSuffixes && oauthParameters != null) {
            if (oauthParameters.containsKey("login_hint")) {
                // Removed from the map getOauthParameters returned before anything is appended, so
                // the only login_hint on the URL comes from the user id below.
                oauthParameters.remove("login_hint");
            }

            for (Map.Entry<String, String> entry : oauthParameters.entrySet()) {
                if (!(entry.getValue()).equals("")) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            if (RunTimeVariables.getInstance().getDisplayType() != null && !TextUtils.isEmpty(RunTimeVariables.getInstance().getDisplayType())) {
                // Runs after the loop, so the new display value goes into the map but not onto
                // this URL. Example: display "page" and display type "touch" give "page touch";
                // with no display entry the value is just "touch".
                oauthParameters.put("display", (oauthParameters.get("display") == null ? "" : oauthParameters.get("display") + " ") + RunTimeVariables.getInstance().getDisplayType());
            }
        }
        String userId = params.getUserId();
        // Added even when includeScopedSuffixes is false or there are no OAuth parameters, as long
        // as the user id is non-empty.
        if (userId != null && userId.length() > 0) {
            uriBuilder.appendQueryParameter("login_hint", userId);
        }
    }

    /**
     * Signs a GET to url together with the given headers, using a PopImpl created with the runtime
     * PoP token TTL.
     */
    public final String signGetWithPop3(String url, Map<String, String> headers) throws ASDKException {
        return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPop(url, headers);
    }

    /**
     * includeScopedSuffixes picks the environment key: API_WEBVIEW_TOKEN when true,
     * API_WEBVIEW_CODE when false.
     */
    public String buildFallbackLoginUrl(FallbackLoginAPIRequest params, String env, boolean includeScopedSuffixes) throws ASDKException {
        String uri = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(
                env,
                includeScopedSuffixes ? API_WEBVIEW_TOKEN : "API_WEBVIEW_CODE"
        );
        if (uri.isEmpty()) {
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "url for FallbackLogin is missing");
        }
        Uri.Builder uriBuilder =
                Uri.parse(uri).buildUpon();
        // Always passes true, so OAuth parameters are appended whatever the caller's flag was;
        // here that flag only chooses the config key.
        appendOauthParameters(uriBuilder, params, true);
        // Appended after the OAuth parameters and login_hint, so flow=login comes last in the
        // query string.
        uriBuilder.appendQueryParameter("flow", "login");
        return uriBuilder.toString();
    }

    /**
     * Escapes double and single quotes so the script text can sit inside the single-quoted
     * FallbackLoginAgent.log call that executeJavascript builds.
     */
    public final String escapeForJavascript(String js) {
        // replaceAll reads the replacement's backslash pairs as escapes, so `"` becomes `\"`; the
        // literal replace turns `'` into `\'`.
        return js.replaceAll("\"", "\\\\\"").replace("'", "\\'");
    }

    /**
     * Device-Agent is "IAM_Device_Agent/2.0 Android/" followed by the device's Android release
     * string. accept-language comes from the runtime language through AppLocale.
     */
    public Map<String, String> createFallbackLoginHeaders(String url, Context ctx, String deviceKeyAndDeviceIdHeader) throws ASDKException {
        Map<String, String> headers = new HashMap<String, String>();
        String DEVICE_AGENT = "IAM_Device_Agent/2.0 Android/" + Build.VERSION.RELEASE;
        Timber.v("result DEVICE_AGENT: " + DEVICE_AGENT);
        headers.put("Device-Agent", DEVICE_AGENT);
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("authorization", deviceKeyAndDeviceIdHeader);
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(ctx));
        // signGetWithPop3 receives the map already holding the four headers set above; its result
        // is then stored as the fifth header.
        headers.put("x-authorization", signGetWithPop3(url, headers));
        return headers;
    }

    /**
     * Wraps jsRaw in a try/catch that passes the error and the escaped source to
     * FallbackLoginAgent.log. When vars are given, the script runs only if each named variable is
     * defined. Example: vars {"a","b"} give javascript:if
     * ((typeof(a)!='undefined')&&(typeof(b)!='undefined')) {try{...}catch(e){...}};
     */
    public void executeJavascript(final WebView wv, String jsRaw, String[] vars) {
        String js = jsRaw;
        Timber.v("javascript=" + js);
        if (vars != null) {
            for (String var : vars) {
                Timber.v("var: " + var);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        if (vars != null && vars.length > 0) {
            sb.append("if (");
            for (int i = 0; i < vars.length; i++) {
                if (i > 0) {
                    sb.append("&&");
                }
                sb.append("(").append("typeof(").append(vars[i]).append(")!='undefined'").append(")");
            }
            sb.append(") {");
        }
        sb.append("try{");
        sb.append(js);
        sb.append("}catch(e){FallbackLoginAgent.log(e);FallbackLoginAgent.log('" + escapeForJavascript(js) + "');}");
        if (vars != null && vars.length > 0) {
            sb.append("};");
        }
        js = sb.toString();
        // Runs the assembled javascript: URL in the given WebView; an Android WebView must be
        // called on the thread that created it.
        wv.loadUrl(js);
    }
}
