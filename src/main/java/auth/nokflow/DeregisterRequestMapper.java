/*
 * Sends a deregistration GeneralRequest as a POST through the manager's networkCallable, taking
 * URL, body and headers from the request. The raw response is mapped by DeregisterResponseMapper2,
 * which reports it under flowId.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

public final class DeregisterRequestMapper implements Function<GeneralRequest, ObservableSource<String>> {
    public final String flowId;
    public final BioAuthManager manager;
    public final SessionAction.Builder sessionBuilder;

    public DeregisterRequestMapper(BioAuthManager bioAuthManager, SessionAction.Builder builder, String tmpId) {
        manager = bioAuthManager;
        sessionBuilder = builder;
        flowId = tmpId;
    }

    @Override
    public ObservableSource<String> apply(GeneralRequest generalRequest) throws Exception {
        manager.networkCallable.setName("Bas Deregister");
        // The response is handled on the io scheduler, and cast fails the stream with a
        // ClassCastException if the callable emits anything other than an OkHttp Response.
        return manager.networkCallable
                .applyUrl(generalRequest.getUrl())
                .applyRequestMethod("POST")
                .applyPayload(generalRequest.getBody())
                .applyHeaders(generalRequest.getHeaders())
                .asObservable()
                .observeOn(Schedulers.io())
                .cast(Response.class)
                .map(new DeregisterResponseMapper2(this, generalRequest));
    }
}
