/*
 * Logs each successful response string and hands it to the manager's updateFidoMessage, as a side
 * effect that leaves the emitted value unchanged.
 */
package auth.nokflow;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AccessTokenSuccessHandler implements Consumer<String> {
    public final AuthFlowMapper parent;

    public AccessTokenSuccessHandler(AuthFlowMapper authFlowMapper) {
        parent = authFlowMapper;
    }

    @Override
    public void accept(String basResponse) throws Exception {
        AsdkLog.v("success: " + basResponse);
        parent.manager.updateFidoMessage(basResponse);
    }
}
