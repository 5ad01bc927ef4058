/*
 * Notes the start of an API call on a shared session action builder: the request URL as apiRoute,
 * bas as apiProvider, and the network time as apiStartTime. It runs from doOnNext, before the
 * request is sent.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class RequestActionRecorder2 implements Consumer {
    public final BioAuthManager manager;
    public final SessionAction.Builder builder;

    public RequestActionRecorder2(BioAuthManager manager, SessionAction.Builder builder) {
        this.manager = manager;
        this.builder = builder;

    }

    @Override
    public final void accept(Object object) throws Exception {
        // The raw Consumer accepts any object, and anything other than a GeneralRequest throws
        // ClassCastException.
        GeneralRequest germRequest = (GeneralRequest) object;
        builder.addExtraAction(new Pair<>("apiRoute", germRequest.getUrl()), new Pair<>("apiProvider", "bas"))
                .addTimestamp("apiStartTime", manager.networkTime.getSystemOrCachedTime());
    }
}
