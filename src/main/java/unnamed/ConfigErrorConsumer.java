package unnamed;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.startup.statemachine.action.DownloadAppConfiguration;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed app configuration download back to the startup action, which then falls back
 * to the saved or default configuration.
 */
public final class ConfigErrorConsumer implements Consumer<Throwable> {

    public final DownloadAppConfiguration action;
    public final InteractiveStateMachine machine;

    public ConfigErrorConsumer(DownloadAppConfiguration action, InteractiveStateMachine machine) {
        this.action = action;
        this.machine = machine;
    }

    @Override
    public void accept(Throwable error) {
        action.onDownloadFailure(machine, error);
    }
}
