/*
 * Serves two WebView needs. injectJavascript wraps a script in a javascript: URL that runs it only
 * when the named globals exist and logs any failure through IAMAgent. buildHeaders assembles
 * request headers and adds a POP signature and an encrypted device id. getInstance keeps the first
 * Context it receives for those header builds.
 */
package action;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;

import java.util.HashMap;

/**
 * Builds signed request headers and injects JavaScript into the action WebView
 */
public final class DeviceAgentHelper {

    public static DeviceAgentHelper instance;

    /**
     * A Context passed after the first call is ignored once instance exists.
     */
    public static DeviceAgentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceAgentHelper(context);
        }
        return instance;
    }

    public Context context;

    public DeviceAgentHelper(Context context) {
        this.context = context;
    }

    /**
     * Runs the script in the WebView, guarded by checks that the given variables are defined.
     */
    public static void injectJavascript(WebView mWebView, String javascript, String[] vars) {
        AsdkLog.v("javascript=" + javascript);
        for (final String var : vars) {
            AsdkLog.v("var: " + var);
        }
        StringBuilder jsb = new StringBuilder();
        jsb.append("javascript:");
        // Example: vars {"a","b"} and script f() give javascript:if
        // ((typeof(a)!='undefined')&&(typeof(b)!='undefined'))
        // {try{f()}catch(e){IAMAgent.log(e);IAMAgent.log('f()');}}; an empty array drops the if
        // guard.
        if (vars.length > 0) {
            jsb.append("if (");
            for (int i = 0, varsLength = vars.length; i < varsLength; i++) {
                String var = vars[i];
                if (i > 0) {
                    jsb.append("&&");
                }
                jsb.append("(typeof(");
                jsb.append(var);
                jsb.append(")!='undefined')");
            }

            jsb.append(") {");
        }
        jsb.append("try{");
        jsb.append(javascript);
        // The script is repeated inside a single-quoted JavaScript string, so its quotes are
        // backslash-escaped to keep that literal intact.
        jsb.append("}catch(e){IAMAgent.log(e);IAMAgent.log('"
                + javascript.replace("\"", "\\\\\"").replace("'", "\\'") + "');}");

        if (vars.length > 0) {
            jsb.append("};");
        }
        mWebView.loadUrl(jsb.toString());
    }

    /**
     *
     * @param requestUrl  requested URL
     * @param accesstoken encoded request token
     * @return Map prepared signed headers including POP signature
     */
    public final HashMap buildHeaders(String requestUrl, String accesstoken) {

        HashMap<String, String> headers = new HashMap<>();
        PopImpl pop = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        // Android release 13, for example, yields IAM_Device_Agent/2.0 Android/13.
        String mDEVICE_AGENT = "IAM_Device_Agent".concat("/").concat("2.0").concat(" ").concat("Android/").
                concat(Build.VERSION.RELEASE);
        AsdkLog.v("result DEVICE_AGENT: " + mDEVICE_AGENT);
        headers.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
        headers.put("Device-Agent", mDEVICE_AGENT);
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("authorization", accesstoken);

        try {
            // At this point the map holds the four headers above, so those headers and requestUrl
            // are what the signer is given; x-device-id is added only afterwards.
            String popSign = pop.signGetWithPop(requestUrl, headers);
            headers.put("x-authorization", popSign);
        } catch (Exception e) {
            // Any signing failure becomes an unchecked SecurityException, so the caller gets no
            // headers instead of unsigned ones.
            throw new SecurityException(e);
        }
        final String encryptedDeviceId = DeviceUtils.getDeviceIdEncrypted(context);
        headers.put("x-device-id", encryptedDeviceId);

        return headers;
    }
}
