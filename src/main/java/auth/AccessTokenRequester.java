/*
 * Turns a prepared request into an RxJava stream that POSTs it through the session's loginCallable
 * and maps the HTTP response into an AccessTokenResponse. The mapper keeps a reference to this
 * requester and reads its session, event name, client id, flow tag and context.
 */
package auth;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.ras.RasSessionManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

public final class AccessTokenRequester implements Function<GeneralRequest, Observable<AccessTokenResponse>> {

    public final RasSessionManager session;
    public final Context context;
    public final String eventName;
    public final String clientId;
    public final String flowTag;

    public AccessTokenRequester(RasSessionManager session, String eventName, String clientId, String flowTag, Context context) {
        this.session = session;
        this.eventName = eventName;
        this.clientId = clientId;
        this.flowTag = flowTag;
        this.context = context;
    }

    @Override
    public Observable<AccessTokenResponse> apply(final GeneralRequest request) throws Exception {
        // The name and terminate flag are set on the session's shared callable before it is
        // configured, so any other user of the same session sees these values.
        session.loginCallable.setName("Ras Access Token");
        session.loginCallable.setTerminate(false);
        // subscribeOn runs the call on the io scheduler, and share() lets subscribers that arrive
        // while the stream is active reuse one request instead of sending it again.
        return session.loginCallable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyPayload(request.getBody())
                .asObservable()
                .cast(Response.class)
                .observeOn(Schedulers.io())
                .map(new AccessTokenResponseMapper(this, request))
                .subscribeOn(Schedulers.io())
                .share();
    }
}
