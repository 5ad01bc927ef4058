/*
 * Follows the same chain shape as AuthFlowMapper for an incoming message, which is logged first.
 * It passes true as the first flag and isBio as the second. AuthFinishSuccessHandler and
 * AuthFinishErrorHandler2 record the outcome in place of the access-token handlers. Each call
 * makes its own SessionAction.Builder, shared by the start logger, the request step and the first
 * error handler.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class FidoMessageHandler implements Function<String, ObservableSource<String>> {

    public final BioAuthManager manager;
    public final UserInfo userInfo;
    public final String sessionId;
    public final String uuid;
    public final boolean isBio;

    public FidoMessageHandler(BioAuthManager bioAuthManager, UserInfo userInfo, String sessionId, String uuid, boolean isBio) {
        manager = bioAuthManager;
        this.userInfo = userInfo;
        this.sessionId = sessionId;
        this.uuid = uuid;
        this.isBio = isBio;
    }

    @Override
    public ObservableSource<String> apply(String fidoMessage) throws Exception {
        AsdkLog.v("fidoMessage ok: " + fidoMessage);
        SessionAction.Builder builder = new SessionAction.Builder();
        BioAuthManager.setRxErrorHandler();
        // On failure both doOnError handlers run, the request-level one first, and the error still
        // reaches the subscriber afterwards.
        return Observable.create(new AuthFinishRequestBuilder(manager, userInfo, sessionId, fidoMessage, uuid, true, isBio))
                .doOnNext(new ApiStartLogger(manager, builder))
                .flatMap(new AuthFinishRequestFunction(manager, builder, true, isBio))
                .doOnError(new AuthFinishErrorHandler(manager, builder, true, isBio))
                .doOnNext(new AuthFinishSuccessHandler(this))
                .doOnError(new AuthFinishErrorHandler2(this));
    }
}
