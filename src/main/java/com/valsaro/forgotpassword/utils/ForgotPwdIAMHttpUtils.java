/*
 * Helper for the forgot-password WebView that builds signed request headers and runs JavaScript in
 * the page. A single shared instance keeps the Context from the first getInstance call until
 * release clears it. executeJavascript wraps a script in existence checks and a try/catch that
 * sends failures to the page's IAMAgent log.
 */
package com.valsaro.forgotpassword.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.popsigning.IAMHttpUtils;
import com.valsaro.popsigning.PopImpl;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ForgotPwdIAMHttpUtils {
    public Context context;
    public static ForgotPwdIAMHttpUtils instance = null;

    public ForgotPwdIAMHttpUtils(final Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore the context passed in and return the existing instance until release
     * runs; the method is not synchronized.
     */
    public static ForgotPwdIAMHttpUtils getInstance(final Context context) {
        if (instance == null) instance = new ForgotPwdIAMHttpUtils(context);
        return instance;
    }

    /**
     * Backslashes are doubled first so the escapes added afterwards are not escaped again. Then
     * quotes, apostrophes and line breaks are escaped, so it's "x" becomes it\'s \"x\" and can sit
     * inside a single-quoted JS string.
     */
    public final String escapeForJs(String javascriptToExecute) {
        javascriptToExecute = javascriptToExecute.replace("\\", "\\\\").replaceAll("\"", "\\\\\"");
        javascriptToExecute = javascriptToExecute.replaceAll("'", "\\\\'").replace("\n", "\\n").replace("\r", "\\r");
        return javascriptToExecute;
    }

    public Map<String, String> createIAMHeadersMap(String url, String verb) throws ASDKException {

        Map<String, String> headers = new HashMap<>();
        IAMHttpUtils iamHttpUtils = new IAMHttpUtils(RunTimeVariables.getInstance().getPopTokenTTL());
        final String DEVICE_AGENT = "IAM_Device_Agent/2.0 Android/" + Build.VERSION.RELEASE;
        Timber.v("result DEVICE_AGENT: " + DEVICE_AGENT);
        headers.put("Device-Agent", DEVICE_AGENT);
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        // The verb argument is stored as the authorization header value.
        headers.put("authorization", verb);
        // This header is computed last so the map handed to the signer already holds the other
        // four headers; the pop token TTL comes from RunTimeVariables.
        headers.put("x-authorization", new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPop(url, headers));

        return headers;

    }

    /**
     * Example: variablesToCheck {"a","b"} and script "f()" give javascript:if
     * ((typeof(a)!='undefined')&&(typeof(b)!='undefined'))
     * {try{f()}catch(e){IAMAgent.log(e);IAMAgent.log('f()');}}; and a null or empty array drops
     * the if wrapper. The script is escaped only inside the log call.
     */
    public void executeJavascript(WebView webView, String javascript, String[] variablesToCheck) {
        Timber.v("javascript=" + javascript);
        if (variablesToCheck != null) for (String var : variablesToCheck) Timber.v("var: " + var);
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");

        if (variablesToCheck != null && variablesToCheck.length > 0) {
            sb.append("if (");
            for (int i = 0; i < variablesToCheck.length; i++) {
                if (i > 0) sb.append("&&");
                sb.append("(");
                sb.append("typeof(");
                sb.append(variablesToCheck[i]);
                sb.append(")");
                sb.append("!='undefined')");
            }
            sb.append(") {");
        }

        sb.append("try{");
        sb.append(javascript);
        sb.append("}");
        sb.append("catch(e){IAMAgent.log(e);IAMAgent.log('" + escapeForJs(javascript) + "');}");
        if (variablesToCheck != null && variablesToCheck.length > 0) {
            sb.append("};");
        }

        webView.loadUrl(sb.toString());
    }

    /**
     * After this runs, getInstance builds a fresh instance with whatever context it is given next.
     */
    public void release() {
        this.context = null;
        instance = null;
    }

}
