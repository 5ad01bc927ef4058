/*
 * Before a request is sent, adds its URL as apiRoute, "bas" as apiProvider and an apiStartTime
 * from the manager's network time to the builder passed in. Nothing is built here, so these
 * entries wait for a later build() call on the same builder.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class RequestActionRecorder implements Consumer {
    public final BioAuthManager service;
    public final SessionAction.Builder builder;

    public RequestActionRecorder(BioAuthManager bioAuthManager, SessionAction.Builder builder) {
        this.service = bioAuthManager;
        this.builder = builder;
    }

    @Override
    public void accept(Object obj) throws Exception {
        GeneralRequest it = (GeneralRequest) obj;
        this.builder.addExtraAction(new Pair<>("apiRoute", it.getUrl()), new Pair<>("apiProvider", "bas"))
                .addTimestamp("apiStartTime", this.service.networkTime.getSystemOrCachedTime());
    }
}
