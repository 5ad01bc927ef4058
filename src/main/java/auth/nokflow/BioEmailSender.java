/*
 * Sends a biometric notification email for each access token response and passes that response on
 * unchanged. The template is the change template when isBioChange is true and the creation
 * template otherwise. The email carries the session id, the token's uuid and the user info.
 */
package auth.nokflow;

import com.valsaro.bassdk.email.EmailAgentImpl;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class BioEmailSender implements Function<AccessTokenResponse, ObservableSource<AccessTokenResponse>> {
    public final BioAuthManager manager;
    public final boolean isBioChange;
    public final String sessionId;
    public final UserInfo userInfo;

    public BioEmailSender(BioAuthManager manager, boolean isBioChange, String sessionId, UserInfo userInfo) {
        this.manager = manager;
        this.isBioChange = isBioChange;
        this.sessionId = sessionId;
        this.userInfo = userInfo;
    }

    @Override
    public final ObservableSource<AccessTokenResponse> apply(AccessTokenResponse accessTokenResponse) throws Exception {
        TemplateId templateId = isBioChange
                ? TemplateId.getBioTemplateChange() : TemplateId.getBioTemplateCreation();
        // The send is subscribed separately and its errors are handled on that chain, so an email
        // failure never reaches the returned stream.
        EmailAgentImpl.getInstance().sendEmail(
                templateId,
                sessionId, accessTokenResponse.getAccessToken().getUuid(), userInfo, manager.context)
                .onErrorReturn(new FalseOnError())
                .subscribe(new NoOpBooleanConsumer(), new ErrorLogger());
        return Observable.just(accessTokenResponse);
    }
}
