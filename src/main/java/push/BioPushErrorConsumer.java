/*
 * Handles a failure from a bio push Rx chain. It clears the view model's loading flag, posts an
 * error message, and records the failure through GenerateRemReport as a session action and a
 * report under the "bio_push" flow.
 */
package push;

import androidx.annotation.NonNull;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class BioPushErrorConsumer implements Consumer<Throwable> {

    public final BioPushViewModel viewModel;

    public BioPushErrorConsumer(@NonNull final BioPushViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        viewModel.loading.set(false);
        if (throwable != null) {
            String message = throwable.getMessage();
            // For a CompositeException, the first inner exception's message replaces the wrapper's
            // message. An empty list keeps the wrapper's message.
            if (throwable instanceof CompositeException) {
                List<Throwable> throwables = ((CompositeException) throwable).getExceptions();
                if (throwables.size() > 0) {
                    message = throwables.get(0).getMessage();
                }
            }
            // postValue lets this run from a thread other than the main thread.
            viewModel.errorMessage.postValue(message);
        }

        final SessionAction.Builder actionBuilder = new SessionAction.Builder();
        // The session action and the report are produced even when the throwable is null.
        GenerateRemReport.handleCheckedException(actionBuilder, throwable, NetworkTime.getInstance().getSystemOrCachedTime(), "bio_push");
        final SessionAction action = actionBuilder.build();
        GenerateRemReport.addSessionAction(viewModel.appContext, action, "bio_push");
        GenerateRemReport.generateRemReport(viewModel.appContext,viewModel.datAgent.getCurrentDat(),"bio_push");
    }
}
