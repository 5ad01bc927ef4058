package auth;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.ras.RasSessionManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

public final class AuthCodeRequester implements Function<GeneralRequest, Observable<AuthCodeResponse>> {

    public final RasSessionManager session;
    public final Context context;
    public final String eventName;
    public final String clientId;

    public AuthCodeRequester(RasSessionManager session, String eventName, String clientId, Context context) {
        this.session = session;
        this.eventName = eventName;
        this.clientId = clientId;
        this.context = context;
    }

    @Override
    public Observable<AuthCodeResponse> apply(final GeneralRequest request) throws Exception {
        // The token callable is shared, so setting its name and terminate flag affects every user
        // of it.
        session.tokenCallable.setName("Ras Auth Code");
        session.tokenCallable.setTerminate(false);
        return session.tokenCallable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyPayload(request.getBody())
                .setTimeouts(60000L, 60000L)
                .asObservable()
                .cast(Response.class)
                .observeOn(Schedulers.io())
                .map(new AuthCodeResponseMapper(this, request))
                .subscribeOn(Schedulers.io())
                .share();
    }
}
