/*
 * Maps a DAT response to a server-action call. It forwards the DAT token with the skipValidation
 * flag, headers, action type and payload captured at construction to startServerAction, which
 * emits a String result.
 */
package loginflow;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

public final class ServerActionMapper implements Function<DatResponse, Observable<String>> {

    public final AuthViewModel viewModel;
    public final boolean skipValidation;
    public final Map headers;
    public final String actionType;
    public final String actionPayload;

    public ServerActionMapper(AuthViewModel viewModel, boolean skipValidation, Map headers, String actionType, String actionPayload) {
        this.viewModel = viewModel;
        this.skipValidation = skipValidation;
        this.headers = headers;
        this.actionType = actionType;
        this.actionPayload = actionPayload;
    }

    @Override
    public Observable<String> apply(DatResponse datResponse) throws Exception {
        // A failed DAT response short-circuits into an error Observable carrying its
        // ASDKException. startServerAction is called only on success, so the error consumer
        // downstream sees the DAT failure directly.
        if (datResponse.isSuccess()) {
            return viewModel.repository.startServerAction(datResponse.getDatToken(),
                    skipValidation, headers, actionType, actionPayload);
        } else {
            return Observable.error(datResponse.getASDKException());
        }
    }
}
