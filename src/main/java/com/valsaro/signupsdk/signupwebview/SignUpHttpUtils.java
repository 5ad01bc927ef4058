/*
 * Helpers for the sign-up webview. They build the sign-up URL from environment config plus OAuth
 * query parameters, build request headers that include a PoP signature, and wrap JavaScript so it
 * runs guarded inside a WebView. buildSignUpUrl relies on addRequestQueryParms.
 * createSignUpHeaders calls getPopSignature only after its first three headers are set, so the
 * signer receives a map that already holds them. executeJavascript uses escapeQuotes to embed the
 * source text in its error logging.
 */
package com.valsaro.signupsdk.signupwebview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.signupsdk.model.SignUpAPIRequest;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SignUpHttpUtils {
    public static final String FLOW_SIGNUP = "signup";
    public static final String API_WEBVIEW_TOKEN = "API_WEBVIEW_TOKEN";

    /**
     * Combined with platformTag and the Android release into the Device-Agent header. For example,
     * release 13 gives "IAM_Device_Agent/2.0 Android/13".
     */
    public  String userAgent = "IAM_Device_Agent/2.0";
    public String platformTag = " Android/";


    /**
     * Creates a new PopImpl on each call, using the TTL from RunTimeVariables, and signs the URL
     * together with the given header map.
     */
    public final String getPopSignature(String requestUrl, Map<String, String> header) throws ASDKException {
        PopImpl popToken = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        return popToken.signGetWithPop(requestUrl, header);
    }

    /**
     * Appends nothing when isOauth is false. Otherwise it takes the request's OAuth map, adds
     * login_hint when the user id is non-empty, and appends each entry whose value is not the
     * empty string. Values must be non-null because each one is compared with equals.
     */
    public void addRequestQueryParms(Uri.Builder builder, SignUpAPIRequest info,boolean isOauth){
        Map<String, String> oauth = null;
        if (isOauth) {
            oauth = info.getOauthParameters();
            String userid = info.getUserId();
            if ((userid != null) && (userid.length() > 0)) {
                oauth.put("login_hint", userid);
            }
            for (Map.Entry<String,String> item: oauth.entrySet()) {
                if (!item.getValue().equals("")) {
                    builder.appendQueryParameter(item.getKey(),item.getValue());
                }
            }
        }
    }

    /**
     * Escapes backslashes first, then double and single quotes, then newline and carriage return,
     * so the text can sit inside a single-quoted JavaScript literal. Backslashes must come first,
     * or the backslashes added in front of quotes would be doubled again. For example, it's
     * becomes it\'s.
     */
    public final String escapeQuotes(String s){
        return s.replace("\\", "\\\\").
                replaceAll("\"", "\\\\\"").
                replaceAll("'", "\\\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Uses the config key API_WEBVIEW_TOKEN when ameroTourModel is true and API_WEBVIEW_CODE
     * otherwise, then looks up the base URL for the environment. It throws MISSING_INPUT if the
     * URL is null or empty. After that it appends the OAuth parameters and finally flow=signup, so
     * flow always comes last in the query.
     */
    public String buildSignUpUrl(SignUpAPIRequest info, String environment, boolean ameroTourModel) throws ASDKException {
        String key = API_WEBVIEW_TOKEN;
        if (!ameroTourModel) {
            key = "API_WEBVIEW_CODE";
        }
        String signUpUrl = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(environment, key);
        if ((signUpUrl == null) || (signUpUrl.isEmpty())) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "url for signup is missing");
        }
        Uri uri = Uri.parse(signUpUrl);
        Uri.Builder builder = uri.buildUpon();

        addRequestQueryParms(builder, info, true);
        builder.appendQueryParameter("flow", FLOW_SIGNUP);
        return builder.toString();

    }


    /**
     * Order matters here: x-authorization is computed after Device-Agent, accept-language and
     * authorization are in the map, and x-device-id is added only after signing. A signing failure
     * propagates as ASDKException.
     */
    public Map<String, String> createSignUpHeaders(String url, Context ctx,String authorizationHeader) throws ASDKException {
        Map<String, String> header = new HashMap<>();
        String device_agent = userAgent + platformTag + android.os.Build.VERSION.RELEASE;
        Timber.v("result DEVICE_AGENT: " + device_agent);

        header.put("Device-Agent", device_agent);
            header.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
            header.put("authorization", authorizationHeader);
        header.put("x-authorization", getPopSignature(url, header));
        header.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(ctx));
        return header;

    }

    /**
     * Builds a javascript: URL and loads it. With requiresTypeOf {"SignUpAgent"}, the result is
     * javascript:if ((typeof(SignUpAgent)!='undefined')) {try{...}catch(e){...}}; so the code is
     * skipped, not failed, when that object is missing. Several names are joined with &&. With a
     * null or empty array, only the try/catch wrapper is emitted.
     */
    public void executeJavascript(WebView webView, String javascript, String[] requiresTypeOf) {

        Timber.v("javascript=" + javascript);
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:")
        ;

        if ((requiresTypeOf != null) && (requiresTypeOf.length > 0)) {
            builder.append("if (");
            for (int i = 0; i < requiresTypeOf.length; i++) {
                if (i > 0) builder.append("&&");
                builder.append("(");
                builder.append("typeof(");
                builder.append(requiresTypeOf[i]);
                builder.append(")!='undefined')");
            }
            builder.append(") {");
        }

        builder.append("try{");
        builder.append(javascript);
        // The catch block logs the error and the escaped source through SignUpAgent, which relies
        // on SignUpAgent being present even when it is not listed in requiresTypeOf.
        builder.append("}catch(e){SignUpAgent.log(e);SignUpAgent.log('" +
                escapeQuotes(javascript) + "');}");

        if ((requiresTypeOf != null) && (requiresTypeOf.length > 0)) {
            builder.append("};");
        }

        webView.loadUrl(builder.toString());
    }
}
