/*
 * Holds the per-flow state that the request builders and handlers share: the application context,
 * network time, runtime variables, preferences, and a session action list that handlers append to
 * and mappers copy. Static helpers build the OAuth params, platform string and signature used in
 * request bodies and headers, and resolve endpoints from the environment config. Server UAF
 * replies are parsed here and handed to dorroTro.
 */
package auth.nokflow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.RasPrefs;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BioAuthManager {

    /**
     * Evaluated once when the class loads; for example, a device reporting release 14 gives
     * android 14.
     */
    public static final String PLATFORM = "android " + Build.VERSION.RELEASE;

    public final RunTimeVariables runTimeVariables;

    public final Activity activity;

    public final Context context;

    public final NetworkCallable networkCallable;

    /**
     * Error handlers append entries to this list, and DeregisterResponseMapper takes a copy of it.
     */
    public final ArrayList<SessionAction> sessionActions = new ArrayList<>();

    public final NetworkTime networkTime;

    /**
     * Not set by the constructor, so it must be assigned before updateFidoMessage has a message to
     * process.
     */
    public DorroTro dorroTro;

    public final RasPrefs rasPrefs;

    /**
     * Creates instance of {@link BioAuthManager}.
     *
     * @param activity activity the manager is bound to; its application context is used for device data
     */
    public BioAuthManager(Activity activity) throws ASDKException {
        // A null activity fails construction with NULL_VALUE before any field is set.
        if (activity == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
        }
        this.activity = activity;
        // Request builders and report helpers receive the application context, not the activity.
        this.context = activity.getApplicationContext();
        this.networkTime = NetworkTime.getInstance();
        this.runTimeVariables = RunTimeVariables.getInstance();
        this.networkCallable = new NetworkCallable();
        this.rasPrefs = RasPrefs.getInstance();

    }

    /**
     * Parse failures propagate to the caller, but an ASDKException from the DorroTro command is only
     * logged.
     */
    public final void updateFidoMessage(String basResponse) throws ASDKException {
        AsdkLog.i("updateFidoMessageForFinish: " + basResponse);
        String uafMessage = parseUafResponse(basResponse);
        try {
            if (uafMessage != null) {
                dorroTro.processCommand(DorroTro.CommandMode.WITHOUT_RESPONSE, uafMessage);
            }
        } catch (ASDKException e) {
            AsdkLog.d(e);
        }
    }

    public static String parseUafResponse(String basResponse) throws ASDKException {
        try {
            JSONObject jsonObject = new JSONObject(basResponse);
            // A non-empty error_description fails at once with BIO_NOT_REGISTERED carrying that
            // text. An empty one is ignored, and the status code is then checked.
            if (jsonObject.has("error_description")) {
                String errorDesc = jsonObject.getString("error_description");
                if (!errorDesc.isEmpty()) {
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.BIO_NOT_REGISTERED, errorDesc);
                }
            }
            // An absent statusCode defaults to 0, which the switch treats as unparseable. For
            // example, {"statusCode":"4000","message":"m"} returns m, while {"statusCode":"5000"}
            // fails with uaf server error: 5000.
            String statusCode = jsonObject.optString("statusCode", "0");
            AsdkLog.d("UAF statusCode: %s", statusCode);
            switch (statusCode) {
                case "4000":
                case "4430":
                    // getString throws JSONException if message is absent, and that ends up as a
                    // PARSE system exception below.
                    return jsonObject.getString("message");
                case "0":
                    //statusCode missing from response
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.BIO_NOT_REGISTERED, "Unable to parse statusCode from response: " + basResponse);
                default:
                    /*server error*/
                    throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.BIO_NOT_REGISTERED, "uaf server error: " + statusCode);
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing required key becomes a PARSE system exception carrying
            // the error details.
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
        }
    }

    public final String getEnvironmentConfig(String endpoint) throws ASDKException {
        return EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(runTimeVariables.getEnvironment(), endpoint);
    }

    /**
     * Each call builds a new PopImpl with the current pop token TTL, which then signs the headers
     * and body together.
     */
    public static String signRequest(HashMap headers, String json) throws Exception {

        return (new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()))
                .signPostWithPop(headers, json);
    }

    public static void setRxErrorHandler() {
        // This handler is global to RxJava in the process and replaces any earlier one.
        RxJavaPlugins.setErrorHandler(throwable -> {
            // UndeliverableException wraps errors that arrive after a stream can no longer deliver
            // them; these are only logged.
            if (throwable instanceof UndeliverableException) {

                AsdkLog.e(throwable);
            } else {
                Thread.UncaughtExceptionHandler currentHandler = Thread.currentThread().getUncaughtExceptionHandler();
                // If the current thread has no uncaught handler, the error is dropped without
                // logging.
                if (currentHandler != null) {
                    currentHandler.uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public static JSONObject buildOauthParams() throws ASDKException {
        JSONObject oauthParams = new JSONObject();
        Map<String, String> oauthParamsFromVM = RunTimeVariables.getInstance().getOauthParams();
        try {
            // A key absent from the map yields null, and org.json put with a null value removes
            // the key, so missing params are left out rather than causing a failure.
            oauthParams.put("client_id", oauthParamsFromVM.get("client_id"));
            oauthParams.put("access_type", oauthParamsFromVM.get("access_type"));
            oauthParams.put("approval_prompt", oauthParamsFromVM.get("approval_prompt"));
            oauthParams.put("response_selection", oauthParamsFromVM.get("response_selection"));
            oauthParams.put("display", oauthParamsFromVM.get("display"));
            oauthParams.put("scope", oauthParamsFromVM.get("scope"));
            oauthParams.put("response_type", oauthParamsFromVM.get("response_type"));
            oauthParams.put("language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
            oauthParams.put("redirect_uri", oauthParamsFromVM.get("redirect_uri"));
            oauthParams.put("state", oauthParamsFromVM.get("state"));
            oauthParams.put("re_auth", oauthParamsFromVM.get("re_auth"));
        } catch (JSONException e) {
            AsdkLog.e(e);
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "Required keys are missing in oauth params");
        }
        return oauthParams;
    }

    /**
     * Logs a Base64-encoded DorroTro payload, decoded as JSON when present.
     */
    public static void logDorroTroPayload(String method, String payload) throws ASDKException {
        // Null and empty payloads are only logged as empty.
        if (payload == null || payload.length() <= 0) {
            AsdkLog.d("DORROTRO %s : empty", method);
        } else {
            AsdkLog.d("%s : %s", method, payload);
            try {
                // Flags 0 is Base64.DEFAULT. Invalid Base64 throws IllegalArgumentException, which
                // is not caught here, while decoded bytes that are not a JSON object fail with
                // PARSE.
                byte[] decodedBytes = Base64.decode(payload.getBytes(), 0);
                JSONObject json = new JSONObject(new String(decodedBytes));
                AsdkLog.d("DORROTRO %s : %s", method, json.toString(4));
            } catch (JSONException e) {
                AsdkLog.e(e, "%s : unexpected JSON can't be parsed", method);
                throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
            }
        }
    }


}
