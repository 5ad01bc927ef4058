/*
 * Reads the body of an auth finish HTTP response and records the status code on the owner's
 * session builder. It builds a session action through GenerateRemReport from the body, the request
 * body and the time, stores it, and passes the body string on unchanged. The owner's flags choose
 * the flow type and the route label.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

final class AuthFinishResponseMapper implements Function<Response, String> {

    private final AuthFinishRequestFunction owner;
    private final GeneralRequest request;

    AuthFinishResponseMapper(AuthFinishRequestFunction owner, GeneralRequest generalRequest) {
        this.owner = owner;
        this.request = generalRequest;
    }

    @Override
    public String apply(Response r) throws Exception {
        // An OkHttp response body can be read only once, so the string is kept and reused both for
        // the report and as the result.
        String stringBody = r.body().string();
        int responseCode = r.code();
        String flowType = "access_token";
        // isAuthCode false gives "access_token"; true gives "bio_push" when isBioPush is set, else
        // "auth_code". The route label below follows isAuthCode alone.
        if (owner.isAuthCode) {
            flowType = owner.isBioPush ? "bio_push" : "auth_code";
        }
        owner.sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(responseCode)));
        SessionAction sa = GenerateRemReport.buildApiResponseBody(owner.sessionBuilder,
                stringBody, request.getBody(), owner.service.networkTime.getSystemOrCachedTime(),
                owner.isAuthCode ? "bas/v3/reg/finish/code" : "bas/v3/reg/finish", flowType);
        GenerateRemReport.addSessionAction(owner.service.context, sa, flowType);
        owner.service.sessionActions.add(sa);
        return stringBody;
    }
}
