/*
 * Success step that marks the user as bio registered once an AuthCodeResponse arrives, without
 * reading the response.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.functions.Consumer;

public final class BioRegisteredConsumer implements Consumer<AuthCodeResponse> {

    private final UserInfo userInfo;

    public BioRegisteredConsumer(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void accept(AuthCodeResponse authCodeResponse) throws Exception {
        userInfo.isBioRegistered(true);
    }
}
