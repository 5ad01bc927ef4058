/*
 * Sends a biometric notification email after an auth code response, then passes that same response
 * on. isBioChange chooses between the change template and the creation template, and the uuid
 * comes from the response's auth code.
 */
package auth.nokflow;

import com.valsaro.bassdk.email.EmailAgentImpl;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class BioTemplateEmailFunction implements Function<AuthCodeResponse, ObservableSource<AuthCodeResponse>> {

    private final BioAuthManager service;
    private final boolean isBioChange;
    private final String email;
    private final UserInfo userInfo;

    public BioTemplateEmailFunction(BioAuthManager service, boolean isBioChange, String email, UserInfo userInfo) {
        this.service = service;
        this.isBioChange = isBioChange;
        this.email = email;
        this.userInfo = userInfo;
    }

    @Override
    public ObservableSource<AuthCodeResponse> apply(AuthCodeResponse authCodeResponse)
            throws Exception {
        return EmailAgentImpl.getInstance()
                .sendEmail(isBioChange ?
                                TemplateId.getBioTemplateChange()
                                : TemplateId.getBioTemplateCreation()
                        , email
                        , authCodeResponse.getAuthCode().getUuid()
                        , userInfo
                        , service.context)
                .onErrorReturn(throwable -> false)
                .map(success -> authCodeResponse);
    }
}
