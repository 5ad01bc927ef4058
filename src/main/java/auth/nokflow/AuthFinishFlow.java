/*
 * For each response message, builds a registration finish request, records its route and start
 * time, sends it through RegFinishRequestFunction and records failures with RegFinishErrorHandler.
 * Each call creates one SessionAction.Builder and shares it among the three steps, so the request
 * data and the outcome land on the same record.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class AuthFinishFlow implements Function<String, Observable<String>> {
    public final BioAuthManager manager;
    public final UserInfo userInfo;
    public final String sessionId;
    public final String uuid;
    public final boolean isFromPush;
    public final String authorization;

    public AuthFinishFlow(BioAuthManager manager, UserInfo userInfo, String sessionId, String uuid,
                          boolean isFromPush, String authorization) {
        this.manager = manager;
        this.userInfo = userInfo;
        this.sessionId = sessionId;
        this.uuid = uuid;
        this.isFromPush = isFromPush;
        this.authorization = authorization;
    }

    @Override
    public final Observable<String> apply(String responseMsg) throws Exception {
        SessionAction.Builder builder = new SessionAction.Builder();
        // Replaces the process-wide RxJava error handler each time apply runs.
        BioAuthManager.setRxErrorHandler();
        // isFromPush is passed in the builder's isRegCode slot, so it selects between the two
        // registration finish endpoints.
        return Observable.create(new RegFinishRequestBuilder(manager, userInfo, sessionId, uuid, responseMsg, isFromPush, authorization))
                .doOnNext(new RequestActionRecorder2(manager, builder))
                .flatMap(new RegFinishRequestFunction(manager, isFromPush, builder))
                .doOnError(new RegFinishErrorHandler(manager, isFromPush, builder));
    }
}
