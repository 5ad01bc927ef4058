package com.evdedex.infra.utils;

import java.util.UUID;

/**
 * Ids the SDK makes for its own events.
 */
public final class UniqueID {

    private UniqueID() {
    }

    /** A new random id for a message event. */
    public static String createUniqueMessageEventId() {
        return UUID.randomUUID().toString();
    }
}
