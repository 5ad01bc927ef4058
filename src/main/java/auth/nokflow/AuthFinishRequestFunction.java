/*
 * Turns a prepared GeneralRequest into the auth finish network call. It configures the manager's
 * networkCallable with the request's headers, URL, body and POST, then maps each Response through
 * AuthFinishResponseMapper into the body string. The fields are package-visible because the mapper
 * reads them back through its owner reference.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

final class AuthFinishRequestFunction implements Function<GeneralRequest, ObservableSource<String>> {

    final BioAuthManager service;
    final SessionAction.Builder sessionBuilder;
    final boolean isAuthCode;
    final boolean isBioPush;

    AuthFinishRequestFunction(BioAuthManager service, SessionAction.Builder sessionBuilder, boolean isAuthCode, boolean isBioPush) {
        this.service = service;
        this.isAuthCode = isAuthCode;
        this.isBioPush = isBioPush;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public ObservableSource<String> apply(GeneralRequest generalRequest) throws Exception {
        // networkCallable is a single field of the manager, so the name and settings applied here
        // replace whatever an earlier call set on it.
        service.networkCallable.setName("Bas Auth Finish");
        return service.networkCallable
                .applyHeaders(generalRequest.getHeaders()).applyUrl(generalRequest.getUrl()).applyRequestMethod("POST").applyPayload(generalRequest.getBody()).asObservable()
                .observeOn(Schedulers.io()).cast(Response.class).map(new AuthFinishResponseMapper(this, generalRequest));
    }
}
