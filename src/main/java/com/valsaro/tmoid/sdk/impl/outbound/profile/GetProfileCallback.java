/*
 * Handles the result of the profile request: on success it parses the response body into a first
 * name and, when the current login attempt is the main user, writes that name into both the stored
 * access token and the stored user info through ActionCreator. A failed request, or an
 * AuthenticationException while parsing, is only logged, and the store keeps its previous values.
 * The ssoManager field is assigned during construction from the injection component, so it is
 * ready before accept runs.
 */
package com.valsaro.tmoid.sdk.impl.outbound.profile;

import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfoSerializer;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class GetProfileCallback implements Consumer<RunnerResponse<String>> {

    @Inject
    public SsoManager ssoManager;

    /**
     * ssoManager has no other assignment in this class, so it is set only by the component's
     * inject call made here.
     */
    public GetProfileCallback() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void accept(@NonNull RunnerResponse<String> stringRunnerResponse) throws Exception {
        if (stringRunnerResponse.isSuccess()) {
            UserInfoSerializer userInfoSerializer = new UserInfoSerializer();

            try {
                // If parsing throws AuthenticationException, every store update below is skipped
                // and the token and user info stay unchanged.
                String firstName = userInfoSerializer.fromRasJson(stringRunnerResponse.getResult());

                // A response that arrives while a different login attempt is current is parsed and
                // then dropped.
                if (Store.getInstance().getState().currentLoginAttempt() == LoginAttemptUser.MAIN_USER) {
                    // New immutable values are built from the state's current ones with only the
                    // first name changed, so the objects already in the state are not altered.
                    ImmutableUserInfo userInfo = ImmutableUserInfo.copyOf(Store.getInstance().getState().userInfo())
                            .withFirstName(firstName);
                    ImmutableAccessToken accessToken = ImmutableAccessToken.copyOf(Store.getInstance().getState().accessToken()).withFirstName(firstName);

                    // The token and the user info are dispatched as two separate actions, each
                    // carrying the same first name.
                    ActionCreator.getInstance().gotAccessToken(accessToken);
                    ActionCreator.getInstance().setUserInfo(userInfo);


                    // Only a non-master app passes the first name on to the SsoManager
                    if(!Store.getInstance().getState().isMasterApp()) {
                        ssoManager.setFirstName(firstName);
                    }
                }
            } catch (AuthenticationException e) {
                Timber.e(e);
            }
        } else {
            Timber.e(stringRunnerResponse.getError(), "Get Profile call unsuccessful.");
        }
    }
}
