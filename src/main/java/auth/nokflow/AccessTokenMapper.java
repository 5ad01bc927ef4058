/*
 * Maps each upstream string to a new Observable driven by AccessTokenSubscriber, which gets that
 * string plus the manager, user info and client id captured here. No parsing or checking happens
 * until the returned Observable is subscribed.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class AccessTokenMapper implements Function<String, ObservableSource<AccessTokenResponse>> {
    public final String clientId;
    public final BioAuthManager manager;
    public final UserInfo userInfo;

    public AccessTokenMapper(BioAuthManager bioAuthManager, UserInfo userInfo, String str) {
        manager = bioAuthManager;
        this.userInfo = userInfo;
        clientId = str;
    }

    @Override
    public ObservableSource<AccessTokenResponse> apply(String str) throws Exception {
        return Observable.create(new AccessTokenSubscriber(this, str));
    }
}
