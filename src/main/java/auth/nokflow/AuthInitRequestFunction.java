/*
 * Turns a GeneralRequest into an Observable of the auth-init response body. It sets up the
 * manager's networkCallable as a POST with the request's headers, URL and payload. It then maps
 * the raw okhttp Response through AuthInitResponseMapper, which reads this object's service,
 * builder and flowName.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

public final class AuthInitRequestFunction implements Function {
    public final BioAuthManager service;
    public final SessionAction.Builder builder;
    public final String flowName;

    public AuthInitRequestFunction(BioAuthManager bioAuthManager, SessionAction.Builder builder, String flowName) {
        this.service = bioAuthManager;
        this.flowName = flowName;
        this.builder = builder;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        GeneralRequest request = (GeneralRequest) obj;
        // The name is set on the manager's callable before the request is put together from it.
        this.service.networkCallable.setName("Bas Auth Init");
        return this.service.networkCallable.applyHeaders(request.getHeaders()).applyUrl(request.getUrl()).applyRequestMethod("POST")
                .applyPayload(request.getBody()).asObservable().observeOn(Schedulers.io())
                .cast(Response.class).map(new AuthInitResponseMapper(this, request));
    }
}
