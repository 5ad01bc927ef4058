/*
 * Turns a prepared logout request into an RxJava stream that POSTs it through the session's
 * profileCallable and maps the response with LogoutResponseMapper. Before any network result, the
 * stream emits a LogoutResponse marked signed out with an empty pending list.
 */
package auth;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.ras.RasSessionManager;
import com.valsaro.ras.model.LogoutResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.Response;

public final class LogoutRequester implements Function<GeneralRequest, Observable<LogoutResponse>> {

    public final RasSessionManager session;
    public final Context context;
    public final String flowName;

    public LogoutRequester(RasSessionManager session, Context context, String flowName) {
        this.session = session;
        this.context = context;
        this.flowName = flowName;
    }

    @Override
    public Observable<LogoutResponse> apply(final GeneralRequest request) throws Exception  {

        // Only the name is set on the callable here; its terminate flag is left as it was.
        session.profileCallable.setName("Ras Logout");
        // The raw-typed map lets the later flatMap and startWith treat items as plain objects.
        // window(2) groups mapped items into windows of two, and flatMap merges them back.
        // startWith emits the placeholder response before the request result.
        return session.profileCallable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyPayload(request.getBody())
                .asObservable()
                .cast(Response.class)
                .observeOn(Schedulers.io())
                // raw mapper keeps the stream untyped so a LogoutResponse can be emitted ahead of the windows
                .map((Function) new LogoutResponseMapper(this, request))
                .subscribeOn(Schedulers.io())
                .window(2L)
                .flatMap((Function) window -> (Observable) window)
                .startWith(new LogoutResponse(true, new ArrayList()));
    }
}
