/*
 * Handles the init server response. It logs the raw string, extracts the message with
 * BioAuthManager.parseUafResponse, passes it to the manager's dorroTro in WITH_RESPONSE mode and
 * logs the result. The client response comes back inside an Observable that records a success
 * action through TouchIdSuccessRecorder or an error action through InitErrorRecorder; both
 * recorders read this handler's fields.
 */
package auth.nokflow;

import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class FidoInitHandler implements Function {
    public final BioAuthManager service;
    public final String flowName;
    public final SessionAction.Builder builder;

    public FidoInitHandler(BioAuthManager bioAuthManager, SessionAction.Builder builder, String flowName) {
        this.service = bioAuthManager;
        this.flowName = flowName;
        this.builder = builder;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        String msg = (String) obj;
        BioAuthManager bioAuthManager = this.service;
        AsdkLog.d(msg);
        String parsedMessage = BioAuthManager.parseUafResponse(msg);
        AsdkLog.d("createFidoMessageForInit/result: " + parsedMessage);
        String responseMessage = bioAuthManager.dorroTro.processCommand(DorroTro.CommandMode.WITH_RESPONSE, parsedMessage);
        BioAuthManager.logDorroTroPayload("client DorroTro response", responseMessage);
        // The recorders run when a subscriber receives the value, not when apply returns.
        return Observable.just(responseMessage).doOnNext(new TouchIdSuccessRecorder(this)).doOnError(new InitErrorRecorder(this));
    }
}
