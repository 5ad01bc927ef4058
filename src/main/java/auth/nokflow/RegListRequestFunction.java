/*
 * Turns a GeneralRequest into an Observable of the reg-list response as a JSONObject. It sets up
 * the manager's networkCallable as a POST with the request's URL, headers and payload, then maps
 * the Response through RegListResponseMapper.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Function;

import okhttp3.Response;

public final class RegListRequestFunction implements Function {
    public final BioAuthManager service;
    public final SessionAction.Builder builder;
    public final String flowName;

    public RegListRequestFunction(BioAuthManager bioAuthManager, SessionAction.Builder builder, String flowName) {
        this.service = bioAuthManager;
        this.flowName = flowName;
        this.builder = builder;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        GeneralRequest request = (GeneralRequest) obj;
        this.service.networkCallable.setName("Bas Reg List");
        // No observeOn is applied, so the mapper runs on whatever thread asObservable emits on;
        // the two init functions switch to Schedulers.io() instead.
        return this.service.networkCallable.applyUrl(request.getUrl()).applyRequestMethod("POST").applyHeaders(request.getHeaders())
                .applyPayload(request.getBody()).asObservable().cast(Response.class).map(new RegListResponseMapper(this, request));
    }
}
