/*
 * Converts the auth-init HTTP Response into its body string or an exception. It stamps the end
 * time and HTTP status onto the request function's builder. On 200 it builds a SessionAction from
 * the response and request bodies under route "bas/v3/auth/init", stores it in the manager's list
 * and through GenerateRemReport, and returns the body. Every other code throws a service
 * exception.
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

import org.json.JSONObject;

public final class AuthInitResponseMapper implements Function {
    public final AuthInitRequestFunction requestFunction;
    public final GeneralRequest request;

    public AuthInitResponseMapper(AuthInitRequestFunction authInitRequestFunction, GeneralRequest generalRequest) {
        this.requestFunction = authInitRequestFunction;
        this.request = generalRequest;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Response t = (Response) obj;
        // The body is read once into a string, since an okhttp response body can be consumed only
        // once; the report and the error message both use this copy.
        String body = t.body().string();
        int code = t.code();
        this.requestFunction.builder.addTimestamp("apiEndTime", this.requestFunction.service.networkTime.getSystemOrCachedTime())
                .addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(code)));
        if (code == 200) {
            SessionAction action = GenerateRemReport.buildApiResponseBody(this.requestFunction.builder, body, this.request.getBody(), this.requestFunction.service.networkTime.getSystemOrCachedTime(), "bas/v3/auth/init", this.requestFunction.flowName);
            this.requestFunction.service.sessionActions.add(action);
            AuthInitRequestFunction authInitRequestFunction = this.requestFunction;
            GenerateRemReport.addSessionAction(authInitRequestFunction.service.context, action, authInitRequestFunction.flowName);
            return body;
        }
        String message = t.message();
        // For a 404 whose body text contains error_description, the body is parsed as JSON and
        // that field replaces the HTTP reason phrase unless it is empty; for example, a body
        // {"error_description":""} keeps t.message().
        if (code == 404 && body.contains("error_description")) {
            JSONObject jsonObj = new JSONObject(body);
            message = jsonObj.getString("error_description").isEmpty() ? t.message() : jsonObj.getString("error_description");
        }
        // No SessionAction is built on this path; the status is looked up as a string, e.g. "500",
        // through ExceptionCode.get.
        throw ExceptionHandler.getInstance().getServiceException(ExceptionCode.get(String.valueOf(code)), message);
    }
}
