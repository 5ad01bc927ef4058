/*
 * Turns a deregistration HTTP response into its body text while recording the call. It adds the
 * status code to the shared session builder and builds an API response action from the response
 * and request bodies, stamped with the network-or-cached time. It then stores that action in the
 * report and the manager's list, and generates the report for flowId.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class DeregisterResponseMapper2 implements Function<Response, String> {
    public final GeneralRequest request;
    public final DeregisterRequestMapper sender;

    public DeregisterResponseMapper2(DeregisterRequestMapper deregisterRequestMapper, GeneralRequest generalRequest) {
        sender = deregisterRequestMapper;
        request = generalRequest;
    }

    @Override
    public String apply(Response response) throws Exception {
        SessionAction apiResponseSessionAction;
        // OkHttp's body().string() consumes the body and may be called only once, so the same
        // string is both reported and returned. A non-2xx status does not become an error; its
        // body is returned like any other.
        String body = response.body().string();
        int status = response.code();
        sender.sessionBuilder.addExtraAction(new Pair("apiHttpStatus", String.valueOf(status)));
        apiResponseSessionAction = GenerateRemReport.buildApiResponseBody(sender.sessionBuilder, body, request.getBody(), sender.manager.networkTime.getSystemOrCachedTime(), "bas/v3/reg/delete", "missing_flow");
        GenerateRemReport.addSessionAction(sender.manager.context, apiResponseSessionAction, "missing_flow");
        sender.manager.sessionActions.add(apiResponseSessionAction);
        GenerateRemReport.generateRemReport(sender.manager.context, sender.flowId, "missing_flow");
        return body;
    }
}
