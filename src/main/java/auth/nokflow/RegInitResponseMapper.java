/*
 * Converts the reg-init HTTP Response into its body string or an exception. Unlike the auth-init
 * mapper, it records the end time, the status and a SessionAction for route "bas/v3/reg/init" for
 * every status code before it checks for 200. Failed calls are therefore reported too.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class RegInitResponseMapper implements Function {
    public final RegInitRequestFunction requestFunction;
    public final GeneralRequest request;

    public RegInitResponseMapper(RegInitRequestFunction regInitRequestFunction, GeneralRequest generalRequest) {
        this.requestFunction = regInitRequestFunction;
        this.request = generalRequest;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Response t = (Response) obj;
        int code = t.code();
        String body = t.body().string();
        // isAuthCode picks the flow name; for example, false files the action under
        // "access_token".
        String flowName = this.requestFunction.isAuthCode ? "auth_code" : "access_token";
        this.requestFunction.builder.addTimestamp("apiEndTime", this.requestFunction.service.networkTime.getSystemOrCachedTime())
                .addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(code)));
        SessionAction action = GenerateRemReport.buildApiResponseBody(this.requestFunction.builder, body, this.request.getBody(), this.requestFunction.service.networkTime.getSystemOrCachedTime(), "bas/v3/reg/init", flowName);
        this.requestFunction.service.sessionActions.add(action);
        GenerateRemReport.addSessionAction(this.requestFunction.service.context, action, flowName);
        if (code == 200) {
            return body;
        }
        // Any code other than 200, e.g. 401, throws a service exception built from the code string
        // "401" and the HTTP reason phrase; the body is not read for a message.
        throw ExceptionHandler.getInstance().getServiceException(ExceptionCode.get(String.valueOf(t.code())), t.message());
    }
}
