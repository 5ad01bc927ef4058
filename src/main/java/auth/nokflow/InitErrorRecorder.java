/*
 * Records an error from the init handling stream. Using the FidoInitHandler's builder and flow
 * name, it has GenerateRemReport add the exception and a network-time timestamp, then builds the
 * action. The action is stored in the manager's sessionActions list and through GenerateRemReport.
 */
package auth.nokflow;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class InitErrorRecorder implements Consumer {
    public final FidoInitHandler handler;

    public InitErrorRecorder(FidoInitHandler fidoInitHandler) {
        this.handler = fidoInitHandler;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable t = (Throwable) obj;
        FidoInitHandler fidoInitHandler = this.handler;
        BioAuthManager bioAuthManager = fidoInitHandler.service;
        SessionAction.Builder builder = fidoInitHandler.builder;
        String flowName = fidoInitHandler.flowName;
        GenerateRemReport.handleCheckedException(builder, t, bioAuthManager.networkTime.getSystemOrCachedTime(), flowName);
        // The builder belongs to the handler, so whatever it already holds is built into this same
        // action.
        SessionAction action = builder.build();
        bioAuthManager.sessionActions.add(action);
        GenerateRemReport.addSessionAction(bioAuthManager.context, action, flowName);
    }
}
