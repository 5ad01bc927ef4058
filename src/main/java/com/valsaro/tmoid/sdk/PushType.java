package com.valsaro.tmoid.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The type of push to listen for
 */
public enum PushType {

    /**
     * Push delivered through Firebase Cloud Messaging
     */
    PushFcmService(0x0),

    /**
     *  No push
     */
    PushNone(0x1),

    /**
     * Push delivered by broadcast
     */
    PushBroadcast(0x2);



    public final int value;

    public int getValue() { return this.value; }

    PushType(int value) {
        this.value = value;
    }

    public static Map<Integer, PushType> map = new HashMap<>();

    static {
        // Values must stay unique, or a later constant replaces an earlier one in the map.
        for (PushType t : PushType.values()) {
            map.put(t.value, t);
        }
    }

    /**
     * Overloads the built-in name lookup with a numeric one; returns null when no constant has
     * that value, e.g. valueOf(5).
     */
    public static PushType valueOf(int pushTypeValue) {
        return map.get(pushTypeValue);
    }

}
