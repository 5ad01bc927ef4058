/*
 * For each incoming message, builds a new chain. AuthFinishRequestBuilder creates the request,
 * ApiStartLogger notes its start, and AuthFinishRequestFunction sends it. The outcome handlers
 * then record the result, with one SessionAction.Builder per message so separate messages never
 * share entries.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class AuthFlowMapper implements Function<String, ObservableSource<String>> {
    public final BioAuthManager manager;
    public final String token;
    public final String transactionId;
    public final UserInfo userInfo;

    public AuthFlowMapper(BioAuthManager bioAuthManager, UserInfo userInfo, String str, String str2) {
        manager = bioAuthManager;
        this.userInfo = userInfo;
        token = str;
        transactionId = str2;
    }

    @Override
    public ObservableSource<String> apply(String message) throws Exception {
        SessionAction.Builder builder = new SessionAction.Builder();
        BioAuthManager.setRxErrorHandler();
        // Both flags are false here, whereas FidoMessageHandler passes true and its isBio value.
        // On failure both doOnError handlers run in order, the request-level one first, and the
        // error still reaches the subscriber.
        return Observable.create(new AuthFinishRequestBuilder(manager, userInfo, token, message, transactionId, false, false))
                .doOnNext(new ApiStartLogger(manager, builder))
                .flatMap(new AuthFinishRequestFunction(manager, builder, false, false))
                .doOnError(new AuthFinishErrorHandler(manager, builder, false, false))
                .doOnNext(new AccessTokenSuccessHandler(this))
                .doOnError(new AccessTokenErrorHandler(this));
    }
}
