/*
 * Sends a templated email request to the endpoint configured for the current environment and
 * reports the flow to the REM report module. sendEmail starts a report flow at once, then returns
 * a cold Observable: on subscription it validates the inputs, builds the JSON payload and headers,
 * signs them with a PoP token and emits one GeneralRequest. EmailRequestFunction posts that
 * request, EmailResponseHandler records the response, and EmailSendResultParser turns the body
 * into a Boolean. The singleton keeps primaryAppParams in a field that each sendEmail call
 * replaces and that the response handler and the error callback read back.
 */
package com.valsaro.bassdk.email;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.valsaro.bassdk.models.EmailRequest;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.Pair;

public class EmailAgentImpl implements EmailAgent {

    /**
     * Created eagerly; getInstance returns this same object on every call.
     */
    public static final EmailAgentImpl instance = new EmailAgentImpl();
    /**
     * Flow key shared by report flow start, session actions and report generation in all the email
     * classes.
     */
    public final String flow = "nse_email";
    /**
     * One NetworkCallable shared by every request; EmailRequestFunction sets its name and applies
     * headers, URL and payload on it each call.
     */
    public final NetworkCallable networkCallable = new NetworkCallable();
    public PrimaryAppParams primaryAppParams;
    /**
     * Built once at class load, e.g. "android 13" when the release string is "13".
     */
    public static final String platform = "android " + Build.VERSION.RELEASE;

    /**
     * Checks run in order and the first failure throws; empty strings count as missing, and a null
     * context uses its own exception code.
     */
    public static void validateInputs(String dat, String uuid, UserInfo userInfo, Context context) throws ASDKException {
        if (dat == null || dat.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "dat is null or invalid");
        }

        if (uuid == null || uuid.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "uuid is null or invalid");
        }

        if (userInfo == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, "userInfo is null");
        }

        if (context == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT, "context is null");
        }
    }

    public EmailAgentImpl() {
    }

    @Keep
    public static synchronized EmailAgent getInstance() {
        return instance;
    }

    /**
     * Callers validate userInfo first, since its client and transaction ids are read without a
     * null check; a null templateId leaves process unset.
     */
    private EmailRequest getEmailRequestPayload(TemplateId templateId, String uuid, UserInfo userInfo) {
        EmailRequest request = new EmailRequest();
        request.setClient("SDK");
        request.setClientId(userInfo.getClientId());
        request.setPlatform(platform);
        request.setTransId(userInfo.getTransId());
        request.setUuid(uuid);
        request.setBiometryType(BasUtils.getBioMetricType());
        if (templateId != null) {
            request.setProcess(templateId.name());
        }
        request.setLanguage(AppLocale.getLanguage(RunTimeVariables.getInstance().getLanguage()).getValue());
        return request;
    }

    /**
     * Records on the session action which biometric change the email template belongs to.
     */
    public void addBioMetricsAction(SessionAction.Builder builder, TemplateId templateId) {
        // Templates outside the three change, create and delete pairs add no action.
        if (templateId == null) {
            return;
        }
        switch (templateId) {
            case BIO_AUTH_CHANGE:
            case FACE_AUTH_CHANGE:
                builder.addExtraAction(new Pair<>("actionName", "bio_update"));
                break;
            case BIO_AUTH_CREATION:
            case FACE_AUTH_CREATION:
                builder.addExtraAction(new Pair<>("actionName", "bio_register"));
                break;
            case BIO_AUTH_DELETE:
            case FACE_AUTH_DELETE:
                builder.addExtraAction(new Pair<>("actionName", "bio_delete"));
                break;
            default:
                break;
        }
    }

    @Override
    @Keep
    public Observable<Boolean> sendEmail(TemplateId templateId, String authorization, String uuid, UserInfo userInfo, Context context) {

        // Status starts as "success"; the response handler or the error callback changes it to
        // "failed".
        primaryAppParams = new PrimaryAppParams.Builder()
                .flow(flow)
                .flowcomponent("login")
                .status("success")
                .authparams(RunTimeVariables.getInstance().getOauthParams())
                .build();
        // The report flow starts when sendEmail is called, before anyone subscribes.
        GenerateRemReport.startNewRemReportFlow(context, flow, primaryAppParams);

        // One builder is shared by the request function, response handler and error callback, so a
        // single session action collects route, timestamps and HTTP status.
        final SessionAction.Builder builder = new SessionAction.Builder();
        return Observable.create(new ObservableOnSubscribe<GeneralRequest>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws Exception {
                // Running validation inside subscribe delivers its exceptions as onError, which
                // reaches the doOnError reporting below.
                validateInputs(authorization, uuid, userInfo, context);

                String sendEmailEndPoint = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_SEND_EMAIL");

                EmailRequest request = getEmailRequestPayload(templateId, uuid, userInfo);
                // The same string is signed and sent as the body, so signature and payload match.
                String payload = request.toString();

                HashMap<String, String> headers = new HashMap<>();
                headers.put("content-type", "application/json; charset=utf-8");
                headers.put("authorization", authorization);
                headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));

                // x-authorization is added only after signing, so it is not among the signed
                // headers.
                PopImpl popImpl = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
                String encodedToken = popImpl.signPostWithPop(headers, payload);
                headers.put("x-authorization", encodedToken);

                AsdkLog.i("emailRequest: " + payload);

                // Exactly one request is emitted before completion, so the flatMap runs once per
                // subscription.
                emitter.onNext(new GeneralRequest(sendEmailEndPoint, headers, payload));
                emitter.onComplete();
            }
        }).flatMap(new EmailRequestFunction(this, builder, templateId, authorization, context))
                .map(new EmailSendResultParser())
                .doOnError(new Consumer<Throwable>() {
                    // On any error in the chain the flow is marked failed, the end time and
                    // exception are recorded, and a report is generated.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        primaryAppParams.setStatus("failed");

                        builder.addTimestamp("apiEndTime", NetworkTime.getInstance().getSystemOrCachedTime());

                        GenerateRemReport.handleCheckedException(builder, throwable, NetworkTime.getInstance().getSystemOrCachedTime(), flow);
                        GenerateRemReport.addSessionAction(context, builder.build(), flow);
                        GenerateRemReport.generateRemReport(context, primaryAppParams, authorization, flow);
                    }
                });

    }
}
