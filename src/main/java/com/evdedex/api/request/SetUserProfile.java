/*
 * Wraps a user profile as a request: toJson has the profile write its fields into the inherited
 * body object, then places that object under "body".
 */
package com.evdedex.api.request;

import com.evdedex.api.response.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserProfile extends AbstractRequest {
    public UserProfile profile;

    public SetUserProfile(UserProfile profile) {
        this.profile = profile;
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public String getMessageType() {
        return "userprofile.SetUserProfile";
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public void toJson(JSONObject o) throws JSONException {
        // profile must be set before toJson, since its method is called on it directly.
        this.profile.addToJson(this.body);
        o.put("body", this.body);
    }
}
