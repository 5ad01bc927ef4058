/*
 * Reads a registration finish HTTP response body once and adds the status code to the owner's
 * session builder. It builds a session action from the body, the request body and the time, stores
 * it in the manager's list and through GenerateRemReport, and returns the body string unchanged.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

final class RegFinishResponseMapper implements Function<Response, String> {

    private final RegFinishRequestFunction owner;
    private final GeneralRequest request;

    RegFinishResponseMapper(RegFinishRequestFunction owner, GeneralRequest generalRequest) {
        this.owner = owner;
        this.request = generalRequest;
    }

    @Override
    public String apply(Response r) throws Exception {
        String stringBody = r.body().string();
        int responseCode = r.code();
        // isAuthCode picks both labels: true gives flow "auth_code" with route
        // "bas/v3/reg/finish/code", and false gives "access_token" with "bas/v3/reg/finish".
        String flowType = owner.isAuthCode ? "auth_code" : "access_token";

        // The status pair goes on the builder before buildApiResponseBody receives it, so the
        // built action can include it.
        owner.sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(responseCode)));
        SessionAction sa = GenerateRemReport.buildApiResponseBody(owner.sessionBuilder,
                stringBody, request.getBody(), owner.service.networkTime.getSystemOrCachedTime(),
                owner.isAuthCode ? "bas/v3/reg/finish/code" : "bas/v3/reg/finish", flowType);
        owner.service.sessionActions.add(sa);
        GenerateRemReport.addSessionAction(owner.service.context, sa, flowType);
        return stringBody;
    }
}
