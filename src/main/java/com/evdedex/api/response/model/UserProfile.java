package com.evdedex.api.response.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A participant's profile as the messaging server exchanges it.
 */
public class UserProfile {

    protected String firstName;
    protected String lastName;
    protected String nickname;
    protected String avatarUrl;

    public UserProfile(String firstName, String lastName, String nickname, String avatarUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    /** Writes the profile's fields that are set into a request body. */
    public void addToJson(JSONObject body) throws JSONException {
        if (firstName != null) body.put("firstName", firstName);
        if (lastName != null) body.put("lastName", lastName);
        if (nickname != null) body.put("nickname", nickname);
        if (avatarUrl != null) body.put("avatarUrl", avatarUrl);
    }
}
