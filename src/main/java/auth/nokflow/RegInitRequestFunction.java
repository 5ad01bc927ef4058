/*
 * Turns a GeneralRequest into an Observable of the reg-init response body. It names the manager's
 * networkCallable and sets it up as a POST with the request's headers, URL and payload, then maps
 * the Response through RegInitResponseMapper.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

public final class RegInitRequestFunction implements Function {
    public final BioAuthManager service;
    /**
     * Chooses the flow name the mapper reports under: true gives "auth_code", false gives
     * "access_token".
     */
    public final boolean isAuthCode;
    public final SessionAction.Builder builder;

    public RegInitRequestFunction(BioAuthManager bioAuthManager, boolean isAuthCode, SessionAction.Builder builder) {
        this.service = bioAuthManager;
        this.isAuthCode = isAuthCode;
        this.builder = builder;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        GeneralRequest request = (GeneralRequest) obj;
        this.service.networkCallable.setName("Bas Reg Init");
        return this.service.networkCallable.applyHeaders(request.getHeaders()).applyUrl(request.getUrl()).applyRequestMethod("POST")
                .applyPayload(request.getBody()).asObservable().cast(Response.class).observeOn(Schedulers.io())
                .map(new RegInitResponseMapper(this, request));
    }
}
