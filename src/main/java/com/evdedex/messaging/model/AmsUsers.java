package com.evdedex.messaging.model;

import com.evdedex.infra.Infra;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.model.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * The profiles of the conversation participants, by their originator id.
 */
public class AmsUsers {

    private final Map<String, MessagingUserProfile> profiles = new HashMap<>();

    /** The participant's profile, or null when none is stored. */
    public DataBaseCommand<MessagingUserProfile> getUserById(final String originatorId) {
        return new DataBaseCommand<>(() -> getProfile(originatorId));
    }

    private synchronized MessagingUserProfile getProfile(String originatorId) {
        return originatorId == null ? null : profiles.get(originatorId);
    }

    /** Stores (or replaces) a participant's profile. */
    public synchronized void updateUserProfile(MessagingUserProfile profile) {
        if (profile != null && profile.getOriginatorId() != null) {
            profiles.put(profile.getOriginatorId(), profile);
        }
    }

    /** The id of the consumer signed in to the brand; null when the brand has none. */
    public String getConsumerId(String brandId) {
        Consumer consumer = Infra.instance.getConsumerManager().getActiveConsumer();
        return consumer != null && brandId != null && brandId.equals(consumer.getBrandId()) ? consumer.getConsumerId() : null;
    }
}
