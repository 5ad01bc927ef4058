/*
 * Reports the reg-list call and parses its body. It adds the HTTP status to the builder, then
 * builds a SessionAction for route "bas/v3/reg/list", files it under "missing_flow" and stores it.
 * Finally it generates a report for the request function's flow name and returns the body as a
 * JSONObject.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONObject;

public final class RegListResponseMapper implements Function {
    public final RegListRequestFunction requestFunction;
    public final GeneralRequest request;

    public RegListResponseMapper(RegListRequestFunction regListRequestFunction, GeneralRequest generalRequest) {
        this.requestFunction = regListRequestFunction;
        this.request = generalRequest;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Response t = (Response) obj;
        String body = t.body().string();
        int code = t.code();
        this.requestFunction.builder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(code)));
        SessionAction action = GenerateRemReport.buildApiResponseBody(this.requestFunction.builder, body, this.request.getBody(), this.requestFunction.service.networkTime.getSystemOrCachedTime(), "bas/v3/reg/list", "missing_flow");
        GenerateRemReport.addSessionAction(this.requestFunction.service.context, action, "missing_flow");
        this.requestFunction.service.sessionActions.add(action);
        RegListRequestFunction regListRequestFunction = this.requestFunction;
        GenerateRemReport.generateRemReport(regListRequestFunction.service.context, regListRequestFunction.flowName, "missing_flow");
        // No status check is made, so any code reaches this line. A body that is not valid JSON
        // makes the JSONObject constructor throw JSONException, which ends the stream with an
        // error after the report was generated.
        return new JSONObject(body);
    }
}
