/*
 * Maps a DAT response to the registration auth-code request. It sends the UserInfo captured at
 * construction, a new state value from getUUID, the DAT token and the view model's
 * deregisterAction flag.
 */
package loginflow;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class RegistrationAuthCodeMapper implements Function<DatResponse, Observable<AuthCodeResponse>> {

    public final AuthViewModel viewModel;
    public final UserInfo userInfo;

    public RegistrationAuthCodeMapper(AuthViewModel viewModel, UserInfo userInfo) {
        this.viewModel = viewModel;
        this.userInfo = userInfo;
    }

    @Override
    public Observable<AuthCodeResponse> apply(DatResponse datResponse) throws Exception {
        if (datResponse.isSuccess()) {
            String state = viewModel.repository.getUUID();
            // deregisterAction is read when apply runs, not at construction, so a value set
            // earlier by the auth-code error handler is included. A failed DAT response instead
            // becomes an error Observable.
            return viewModel.repository.basRegistrationAuthCode(userInfo, state, datResponse.getDatToken(), viewModel.deregisterAction);
        } else {
            return Observable.error(datResponse.getASDKException());
        }
    }



}
