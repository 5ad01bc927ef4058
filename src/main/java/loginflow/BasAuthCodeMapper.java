/*
 * Maps a DAT response to the auth-code request. It takes a fresh state value from the repository's
 * getUUID and passes it with the DAT token to basAuthCode. The token is used without checking
 * isSuccess() first.
 */
package loginflow;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class BasAuthCodeMapper implements Function<DatResponse, Observable<AuthCodeResponse>> {

    public final AuthViewModel viewModel;

    public BasAuthCodeMapper(AuthViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Observable<AuthCodeResponse> apply(DatResponse datResponse) throws Exception {
        String state = viewModel.repository.getUUID();
        return viewModel.repository.basAuthCode(state, datResponse.getDatToken());
    }
}
