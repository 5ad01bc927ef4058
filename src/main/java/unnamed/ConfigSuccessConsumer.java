/*
 * Rx success consumer that passes a downloaded app configuration to the DownloadAppConfiguration
 * action. It also passes the state machine that the action goes on to advance.
 */
package unnamed;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.startup.statemachine.action.DownloadAppConfiguration;

import io.reactivex.functions.Consumer;

/**
 * Hands a downloaded app configuration back to the startup action that requested it.
 */
public final class ConfigSuccessConsumer implements Consumer<Object> {

    public final DownloadAppConfiguration action;
    public final InteractiveStateMachine machine;

    public ConfigSuccessConsumer(DownloadAppConfiguration action, InteractiveStateMachine machine) {
        this.action = action;
        this.machine = machine;
    }

    /**
     * The response is not cast here: the action receives it as Object and interprets it itself.
     */
    @Override
    public void accept(Object response) {
        action.onDownloadSuccess(machine, response);
    }
}
