/*
 * Holds one shared Context, uses it to build signed request headers, and injects guarded
 * JavaScript into a WebView. getInstance keeps the Context from its first call and ignores later
 * arguments until nullifyIAM clears both the context and the instance.
 */
package forg;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;

import java.util.HashMap;

public final class IamStateHolder {
    public static IamStateHolder instance;
    public Context context;

    public static IamStateHolder getInstance(Context context) {
        if (instance == null) {
            instance = new IamStateHolder(context);
        }
        return instance;
    }

    // Builds the signed headers for a GET request to the given URL.
    public final HashMap buildHeaders(String url, String authorization) throws Exception {
        HashMap<String, String> result = new HashMap<>();
        PopImpl imp = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        String DEVICE_AGENT="IAM_Device_Agent/2.0 Android/"+ Build.VERSION.RELEASE;
        AsdkLog.v("result DEVICE_AGENT: "+DEVICE_AGENT);
        result.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
        result.put("Device-Agent",DEVICE_AGENT);
        result.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
        result.put("accept-language",AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        result.put("authorization",authorization);
        // Signing receives the map as filled so far, so x-authorization is put in only afterwards.
        // The context must still be set here, since nullifyIAM clears it.
        String xAuth = imp.signGetWithPop(url,result);
        result.put("x-authorization",xAuth);
        return result;
    }

    // Runs the command in the page, guarded by typeof checks on the given variables.
    public static void injectJavascript(WebView webView, String command, String[] variables) {
        String msg = "javascript=" + command;
        AsdkLog.v(msg);
        int len = variables.length;
        for (int i=0; i < len; i++) {
            AsdkLog.v("var: "+variables[i]);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");

        // With variables {"a","b"} this emits if
        // ((typeof(a)!='undefined')&&(typeof(b)!='undefined')) {. An empty array adds neither the
        // guard nor its closing brace.
        if (variables.length > 0) {
            builder.append("if (");
            for (int i = 0; i < variables.length; i++) {
                if (i > 0) {
                    builder.append("&&");
                }
                builder.append("(");
                builder.append("typeof(");
                builder.append(variables[i]);
                builder.append(")!='undefined'");
                builder.append(")");
            }
            builder.append(") {");
        }

        // escape any quotes to prevent breaking out of the string
        String javascript = command.replace("\\", "\\\\").replaceAll("\"", "\\\\\"");
        // Backslashes are doubled first so the ones added for quotes are not doubled again. The
        // escaped text is used only as the copy inside the single-quoted log call; the command
        // itself is inserted as given.
        javascript = javascript.replaceAll("'", "\\\\'").replace("\n", "\\n").replace("\r", "\\r");
        builder.append("try{");
        // For command f() the body is try{f()}catch(e){IAMAgent.log(e);IAMAgent.log('f()');}, so a
        // failing command logs both the error and its own text.
        builder.append(command);
        builder.append("}catch(e){IAMAgent.log(e);");
        builder.append("IAMAgent.log('"+javascript+"');");
        builder.append("}");
        if (variables.length > 0) {
            builder.append("};");
        }

        webView.loadUrl(builder.toString());
    }

    /**
     * Releases the held context; the next getInstance builds a new holder.
     */
    public final void nullifyIAM() {
        context = null;
        instance = null;
    }

    public IamStateHolder( Context context ) {
        this.context = context;
    }

}
