/*
 * Sends a consumer's profile to the server over the socket and, on success, saves it locally
 * through the users model. getData serializes the profile held since construction. The handler
 * stores that profile, stamped with the request's brand id, only when the string response code is
 * exactly 200.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.ReqBody;
import com.evdedex.api.request.SetUserProfile;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.MessagingUserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * The class is responsible for sending user profile to AMS.
 */
public class SetUsersProfileRequest extends BaseAMSSocketRequest<ReqBody.StringResp, SetUsersProfileRequest> {

    private static final String TAG = "SetUsersProfileRequest";

    public final String brandId;
    /**
     * The same object is sent and, on success, has its brand id set and is stored, so the caller's
     * instance is changed too.
     */
    public final MessagingUserProfile userProfile;
    public final AmsUsers amsUsers;

    public SetUsersProfileRequest(AmsUsers amsUsers, String connectionUrl, String brandId, MessagingUserProfile userProfile) {
        super(connectionUrl);
        this.brandId = brandId;
        this.userProfile = userProfile;
        this.amsUsers = amsUsers;
    }

    @Override
    public String getData() {
        SetUserProfile body = new SetUserProfile(userProfile);
        return body.toJsonString(getRequestId());
    }

    /**
     * Handler of set user profile socket responses.
     * Stores the user profile on success.
     */
    @Override
    public BaseResponseHandler<ReqBody.StringResp, SetUsersProfileRequest> getResponseHandler() {
        return new BaseResponseHandler<ReqBody.StringResp, SetUsersProfileRequest>() {

            @Override
            public boolean handle(ReqBody.StringResp stringResponse) {
                LPLog.INSTANCE.d(TAG, "Received response: " + LPLog.INSTANCE.mask(stringResponse.getBody()));

                // if HTTP response is not 200 - don't update AMS Users with user profile.
                // if it was OK, update AMS Users table with user profile and with brandId.
                if (stringResponse.code == HttpURLConnection.HTTP_OK){
                    // The brand id is set before the update so the stored profile is tied to this
                    // request's brand.
                    userProfile.setBrandID(brandId);
                    amsUsers.updateUserProfile(userProfile);
                } else {
                    LPLog.INSTANCE.w(TAG, "Received response code other than 200 ("+stringResponse.code+"). Did not update DB");
                }

                // Returns true whatever the code, so a non-200 reply is still reported as handled.
                return true;
            }

            @Override
            public ReqBody.StringResp parse(JSONObject object) throws JSONException {
                return new ReqBody.StringResp(object);
            }

            @Override
            public String getAPIResponseType() {
                return "StringResponse";
            }
        };
    }

    @Override
    public String getRequestName() {
        return "SetUsersProfileRequest";
    }
}
