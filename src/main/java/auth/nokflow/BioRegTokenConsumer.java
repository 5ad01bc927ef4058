/*
 * Success step run after a registration whose token was exchanged. It marks the user as bio
 * registered. When the response holds an access token with an "id_token.direct" id token, it also
 * starts a push values check for that token with the runtime client id and environment under the
 * "bioReg" label.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.functions.Consumer;

public final class BioRegTokenConsumer implements Consumer<AccessTokenResponse> {

    private final BioAuthManager service;
    private final UserInfo userInfo;

    public BioRegTokenConsumer(BioAuthManager service, UserInfo userInfo) {
        this.service = service;
        this.userInfo = userInfo;
    }

    //device registered and token exchanged: mark user as bio registered and check push values
    @Override
    public void accept(AccessTokenResponse authCodeResponse) throws Exception {
        // The flag is set before any null check, so it is set even when the response carries no
        // access token.
        userInfo.isBioRegistered(true);
        if (authCodeResponse.getAccessToken() != null) {
            String idToken = authCodeResponse.getAccessToken().getIdTokens().get("id_token.direct");

            String clientId = RunTimeVariables.getInstance().getOauthParams().get("client_id");
            String env = RunTimeVariables.getInstance().getEnvironment();

            if (idToken != null) {
                // Environment.valueOf throws IllegalArgumentException for a name that is not an
                // enum constant and NullPointerException for null, and either one fails this
                // consumer.
                InternalRequestAgentKt.InternalRequestAgent(clientId, Environment.valueOf(env)).checkPushValues(idToken, "bioReg");
            }
        }
    }
}
