/*
 * Builds the signed logout request for an RxJava Observable and emits it once per subscription. It
 * checks the context and data token, assembles the headers, and has RasSessionManager build the
 * JSON body. It then signs headers and body into a pop value sent as x-authorization, clears the
 * local session and starts a session-action record. It writes prefs, networkTime and
 * sessionActionBuilder onto the shared RasSessionManager, so another request built on the same
 * manager overwrites them.
 */
package com.valsaro.ras;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class LogoutSubscriber implements ObservableOnSubscribe<GeneralRequest> {

    public final Context context;
    public final String dataToken;
    /**
     * Caller fields that getProfileParamsAsString merges into the body by iterating its entries,
     * so it must not be null.
     */
    public final Map extraParams;
    /**
     * Shared manager; subscribe replaces its prefs, networkTime and sessionActionBuilder.
     */
    public final RasSessionManager session;

    public LogoutSubscriber(RasSessionManager session, Context context, String dataToken, Map extraParams) {
        this.session = session;
        this.context = context;
        this.dataToken = dataToken;
        this.extraParams = extraParams;
    }

    @Override
    public final void subscribe(ObservableEmitter<GeneralRequest> observableEmitter) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        String pop;
        if (context == null) {
            throw ExceptionHandler.getInstance()
                    .getCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT, ExceptionCode.MISSING_APPLICATION_CONTEXT.getErrorDescription());
        }
        if (null == dataToken || dataToken.isEmpty()) {
            throw ExceptionHandler.getInstance()
                    .getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.bad_dat_token));
        }
        AsdkLog.d("Ras Dat Token received");
        // Must be set before getProfileParamsAsString, which reads the stored user id and session
        // id from session.prefs without a null check.
        session.prefs = RasPrefs.getInstance();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
        headers.put("authorization", dataToken);
        RunTimeVariables.getInstance().setAcId(null);
        // The empty user id and password make the body fall back to the stored or not-me user id;
        // the true flag leaves out the bio and push fields.
        String profileParams = session.getProfileParamsAsString(extraParams, "", "", context, true);
        pop = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPop(headers, profileParams);
        headers.put("x-authorization", pop);
        AsdkLog.d("Logout Pop Token created");
        // Signing runs before any session clearing, so a missing pop aborts with the local session
        // still intact.
        if (null == pop || pop.isEmpty()) {
            throw ExceptionHandler.getInstance()
                    .getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
        }
        session.networkTime = NetworkTime.getInstance();
        String logoutUrl = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_LOGOUT");
        // a not-me session lives only in memory; otherwise the stored session is cleared
        if (RunTimeVariables.getInstance().isNotMeUser()) {
            // Clearing in either branch comes after profileParams was built, so the body still
            // names the user and session being ended.
            RunTimeVariables.getInstance().setNotMeUser(false);
            RunTimeVariables.getInstance().setNotMeSessionId("");
            RunTimeVariables.getInstance().setNotMeSessionTtl("");
            RunTimeVariables.getInstance().setNotMeUserId("");
        } else {
            Utility.clearSession();
        }
        // A fresh builder for each subscription replaces any earlier one on the manager;
        // apiStartTime comes from getSystemOrCachedTime.
        session.sessionActionBuilder = new SessionAction.Builder();
        session.sessionActionBuilder.addExtraAction(new Pair<>("apiRoute", logoutUrl), new Pair<>("apiProvider", "ras")).
                addTimestamp("apiStartTime", session.networkTime.getSystemOrCachedTime());
        // The body is the same string that was signed, so it matches the pop header.
        GeneralRequest generalRequest = new GeneralRequest(logoutUrl, headers, profileParams);
        observableEmitter.onNext(generalRequest);
    }
}
