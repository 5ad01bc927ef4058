/*
 * Handles a push status response. It logs the response, clears the view model's loading flag and
 * posts expired true only when the response reports that it has expired; otherwise nothing else is
 * posted.
 */
package push;

import androidx.annotation.NonNull;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;

import io.reactivex.functions.Consumer;

public final class RequestResponseConsumer implements Consumer<PushRequestResponse> {

    public final BioPushViewModel viewModel;

    public RequestResponseConsumer(@NonNull final BioPushViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(PushRequestResponse pushRequestResponse) throws Exception {
        AsdkLog.d("Request Response : " + pushRequestResponse);
        viewModel.loading.set(false);
        if (pushRequestResponse.getIsExpired()) {
            viewModel.expired.postValue(true);
        }
    }
}
