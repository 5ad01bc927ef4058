/*
 * Logs a successful auth finish result and passes it to the manager's updateFidoMessage, so any
 * parse failure there propagates out of accept.
 */
package auth.nokflow;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AuthFinishSuccessHandler implements Consumer<String> {
    public final FidoMessageHandler parent;

    public AuthFinishSuccessHandler(FidoMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(String resultString) throws Exception {
        AsdkLog.v("basAuthFinish success: " + resultString);
        parent.manager.updateFidoMessage(resultString);
    }
}
