/*
 * Stores the first name from a v3 profile response: when the JSON body has a firstName field, it
 * is saved in UserInfo and then passed to Utility.updateAccessTokenWithFirstName. A body that
 * isn't JSON throws here and fails the stream.
 */
package com.valsaro.ras.profile;

import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.Utility;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class ProfileFirstNameConsumer implements Consumer<String> {

    public final ProfileTaskHelper.ProfileV3Call v3Call;

    public ProfileFirstNameConsumer(ProfileTaskHelper.ProfileV3Call v3Call) {
        this.v3Call = v3Call;
    }

    @Override
    public void accept(String resBody) throws Exception {
        JSONObject jsonObject = new JSONObject(resBody);
        if (jsonObject.has("firstName")) {
            UserInfo userInfo = UserInfo.getInstance(v3Call.profileTaskHelper.context);
            userInfo.firstName(jsonObject.getString("firstName"));
            Utility.updateAccessTokenWithFirstName(userInfo.getFirstName());
        }
    }
}
