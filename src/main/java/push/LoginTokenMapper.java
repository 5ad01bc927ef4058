/*
 * Rx flatMap step that takes a DAT token and first records the stored user id as the bio_push
 * login id in GenerateRemReport. It then asks the view model's BioPushService for the push status,
 * passing the transId given at construction.
 */
package push;

import androidx.annotation.NonNull;

import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class LoginTokenMapper implements Function<String, Observable<PushRequestResponse>> {

    public final BioPushViewModel viewModel;

    public final String transId;

    public LoginTokenMapper(@NonNull final BioPushViewModel viewModel, @NonNull final String transId) {
        this.viewModel = viewModel;
        this.transId = transId;
    }

    @Override
    public final Observable<PushRequestResponse> apply(String datToken) throws Exception {

        // A missing user id is recorded as null.
        GenerateRemReport.getPrimaryAppParams("bio_push").setLOGINID(RasPrefs.getInstance().readString("com.valsaro.userId", null));


        return viewModel.pushService.requestPushStatus(datToken, transId);
    }
}
