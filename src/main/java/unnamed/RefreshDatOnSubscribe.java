package unnamed;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.DatSdkAgent;
import com.valsaro.datsdk.DatSdkAgentImpl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

/**
 * First step of a DAT refresh: emits the DAT agent for the environment, client id and
 * transaction id the DAT SDK currently runs with.
 */
public final class RefreshDatOnSubscribe implements SingleOnSubscribe<DatSdkAgent> {

    /**
     * The refresh step this belongs to.
     */
    public final Function<?, ?> refreshStep;

    public RefreshDatOnSubscribe(Function<?, ?> refreshStep) {
        this.refreshStep = refreshStep;
    }

    @Override
    public void subscribe(SingleEmitter<DatSdkAgent> emitter) throws Exception {
        final RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
        emitter.onSuccess(DatSdkAgentImpl.getInstance(runTimeVariables.getEnvironment(),
                runTimeVariables.getClientId(), runTimeVariables.getTransId()));
    }
}
