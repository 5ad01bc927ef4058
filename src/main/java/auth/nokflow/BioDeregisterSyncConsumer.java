/*
 * After a deregistration succeeds, clears the stored registration flag and runs a push-value check
 * for the saved id token under "bioDereg". It then copies the flag back into the run-time
 * variables; the incoming value itself is ignored.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.ras.sdk.models.AccessToken;

import io.reactivex.functions.Consumer;

public final class BioDeregisterSyncConsumer implements Consumer<String> {
    public final BioAuthManager manager;

    public BioDeregisterSyncConsumer(BioAuthManager bioAuthManager) {
        manager = bioAuthManager;
    }

    @Override
    public void accept(String value) throws Exception {
        manager.rasPrefs.remove("com.valsaro.rassdk.isbasregistered");
        AccessToken accessToken = manager.rasPrefs.getAccessToken();
        if (accessToken != null) {
            String idToken = accessToken.getIdTokens().get("id_token.direct");
            String clientId = RunTimeVariables.getInstance().getOauthParams().get("client_id");
            String environment = RunTimeVariables.getInstance().getEnvironment();
            if (idToken != null) {
                InternalRequestAgentKt.InternalRequestAgent(clientId, Environment.valueOf(environment))
                        .checkPushValues(idToken, "bioDereg");
            }
        }

        // The flag is read back from the preferences after the removal rather than set directly,
        // with false passed as the default.
        RunTimeVariables.getInstance().setBioRegistered(manager.rasPrefs.readBoolean("com.valsaro.rassdk.isbasregistered", false));
    }
}
