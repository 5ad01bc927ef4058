/*
 * Turns the reg-init response string into the client response. It logs the raw text at info and
 * debug level, extracts the message with BioAuthManager.parseUafResponse and runs it through the
 * manager's dorroTro in WITH_RESPONSE mode. The result is logged and returned as a plain value,
 * with no recorders attached.
 */
package auth.nokflow;

import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Function;

public final class RegisterInitResponseHandler implements Function {
    public final BioAuthManager service;

    public RegisterInitResponseHandler(BioAuthManager bioAuthManager) {
        this.service = bioAuthManager;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        String response = (String) obj;
        AsdkLog.i("registerInitResponse:response:\n" + response);
        BioAuthManager bioAuthManager = this.service;
        AsdkLog.d(response);
        String responseMessage = BioAuthManager.parseUafResponse(response);
        AsdkLog.d("createFidoMessageForInit/result: " + responseMessage);
        String clientResponse = bioAuthManager.dorroTro.processCommand(DorroTro.CommandMode.WITH_RESPONSE, responseMessage);
        BioAuthManager.logDorroTroPayload("client DorroTro response", clientResponse);
        return clientResponse;
    }
}
