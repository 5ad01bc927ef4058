/*
 * Maps a DAT response to the forgot-password access-token request. It passes the context,
 * paramMap, DAT token and the challenge captured at construction to the repository. A failed DAT
 * response becomes an error Observable carrying its ASDKException, so the downstream error
 * consumer handles it and the repository is not called.
 */
package loginflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

public final class ForgotPasswordTokenMapper implements Function<DatResponse, Observable<AccessTokenResponse>> {

    public final String challenge;
    public final Map paramMap;
    public final AuthViewModel viewModel;

    public ForgotPasswordTokenMapper(AuthViewModel viewModel, String challenge, Map paramMap) {
        this.viewModel = viewModel;
        this.paramMap = paramMap;
        this.challenge = challenge;
    }

    @Override
    public Observable<AccessTokenResponse> apply(DatResponse datResponse) throws Exception {
        Observable<AccessTokenResponse> responseObservable;
        if (datResponse.isSuccess()) {
            responseObservable = viewModel.repository.forgotPasswordAccessToken(viewModel.context, paramMap, datResponse.getDatToken(), challenge);
        } else {
            responseObservable = Observable.error(datResponse.getASDKException());
        }
        return responseObservable;
    }
}
