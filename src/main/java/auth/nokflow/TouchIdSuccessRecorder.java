/*
 * For each client message, builds a fresh SessionAction with actionValue "auth", a fixed
 * actionName and an actionStartTime from the manager's network time. It files the action through
 * GenerateRemReport under the FidoInitHandler's flow name.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class TouchIdSuccessRecorder implements Consumer {
    public final FidoInitHandler handler;

    public TouchIdSuccessRecorder(FidoInitHandler fidoInitHandler) {
        this.handler = fidoInitHandler;
    }

    @Override
    public void accept(Object obj) throws Exception {
        String clientMessage = (String) obj;
        // A new builder is used, so this action holds none of the API details, and it is not added
        // to the manager's sessionActions list.
        SessionAction action = new SessionAction.Builder()
                .addExtraAction(new Pair<>("actionValue", "auth"), new Pair<>("actionName", "nok_nok_touchId"))
                .addTimestamp("actionStartTime", this.handler.service.networkTime.getSystemOrCachedTime()).build();
        FidoInitHandler fidoInitHandler = this.handler;
        GenerateRemReport.addSessionAction(fidoInitHandler.service.context, action, fidoInitHandler.flowName);
    }
}
