package com.evdedex.messaging.model;

import com.evdedex.api.response.model.UserProfile;

/**
 * A conversation participant's profile (an agent's, mostly) as stored: the profile with the
 * participant's id and the brand it belongs to.
 */
public class MessagingUserProfile extends UserProfile {

    private final String originatorId;
    private String brandId;

    public MessagingUserProfile(String originatorId, String firstName, String lastName, String nickname, String avatarUrl) {
        super(firstName, lastName, nickname, avatarUrl);
        this.originatorId = originatorId;
    }

    public String getOriginatorId() {
        return originatorId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandID(String brandId) {
        this.brandId = brandId;
    }
}
