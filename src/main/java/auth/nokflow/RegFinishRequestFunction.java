/*
 * Turns a prepared GeneralRequest into the registration finish POST on the manager's
 * networkCallable. Each Response is mapped through RegFinishResponseMapper to its body string,
 * which FidoUpdateLogger then logs. The fields are package-visible so the mapper can read them
 * through its owner reference.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

final class RegFinishRequestFunction implements Function<GeneralRequest, ObservableSource<String>> {

    final BioAuthManager service;
    final SessionAction.Builder sessionBuilder;
    final boolean isAuthCode;

    RegFinishRequestFunction(BioAuthManager service, boolean isAuthCode, SessionAction.Builder sessionBuilder) {
        this.service = service;
        this.isAuthCode = isAuthCode;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public ObservableSource<String> apply(GeneralRequest generalRequest) throws Exception {
        // networkCallable is a single field of the manager, so this name and the settings below
        // replace those of any earlier call.
        service.networkCallable.setName("Bas Reg Finish");
        return service.networkCallable.applyHeaders(generalRequest.getHeaders()).applyUrl(generalRequest.getUrl()).applyRequestMethod("POST")
                .applyPayload(generalRequest.getBody()).asObservable().cast(Response.class)
                .observeOn(Schedulers.io())
                .map(new RegFinishResponseMapper(this, generalRequest))
                .doOnNext(new FidoUpdateLogger())
                .subscribeOn(Schedulers.io()).share();
    }
}
