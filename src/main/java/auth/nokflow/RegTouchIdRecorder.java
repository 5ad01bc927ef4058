/*
 * For each client message from registration, builds a fresh SessionAction with actionValue "reg",
 * a fixed actionName and an actionStartTime from the manager's network time. It files the action
 * through GenerateRemReport under the flow that isAuthCode selects.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class RegTouchIdRecorder implements Consumer {
    public final BioAuthManager service;
    public final boolean isAuthCode;

    public RegTouchIdRecorder(BioAuthManager bioAuthManager, boolean isAuthCode) {
        this.service = bioAuthManager;
        this.isAuthCode = isAuthCode;
    }

    @Override
    public void accept(Object obj) throws Exception {
        String clientMessage = (String) obj;
        String flowName = this.isAuthCode ? "auth_code" : "access_token";
        // A new builder is used, so this action carries none of the API details, and it is not
        // added to the manager's sessionActions list.
        SessionAction action = new SessionAction.Builder()
                .addExtraAction(new Pair<>("actionValue", "reg"), new Pair<>("actionName", "nok_nok_touchId"))
                .addTimestamp("actionStartTime", this.service.networkTime.getSystemOrCachedTime()).build();
        GenerateRemReport.addSessionAction(this.service.context, action, flowName);
    }
}
