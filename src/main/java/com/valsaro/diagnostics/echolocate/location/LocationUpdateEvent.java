/*
 * Carries a refreshed Location back to the record that asked for it, identified by echo-locate
 * type, requesting event id and requesting action, and converts it to and from an Android Intent.
 * toIntent picks the intent action from the type and packs the four values as extras. fromIntent
 * accepts only the four known actions, requires all four extras, and rebuilds the event. The type
 * travels as its enum name, so the sending and receiving sides must agree on the
 * EchoLocateModule.Type constant names.
 */
package com.valsaro.diagnostics.echolocate.location;

import android.content.Intent;
import android.location.Location;

import com.valsaro.diagnostics.echolocate.EchoLocateModule;

import java.util.Arrays;
import java.util.List;

public class LocationUpdateEvent {
    private final EchoLocateModule.Type echoLocateType;
    private final long requestingEventId;
    private final String requestingEventAction;
    private final Location location;

    public static final String VOICE_LOCATION_UPDATED_EVENT = "VOICE_LOCATION_UPDATED_EVENT";
    public static final String SCAN_LOCATION_UPDATED_EVENT = "SCAN_LOCATION_UPDATED_EVENT";
    public static final String LTE_LOCATION_UPDATED_EVENT = "LTE_LOCATION_UPDATED_EVENT";
    public static final String NR5G_LOCATION_UPDATED_EVENT = "NR5G_LOCATION_UPDATED_EVENT";
    public static final String ECHO_LOCATE_TYPE = "ECHO_LOCATE_TYPE";
    public static final String REQUESTING_EVENT_ID = "REQUESTING_EVENT_ID";
    public static final String LOCATION = "LOCATION";
    public static final String REQUESTING_EVENT_ACTION = "REQUESTING_EVENT_ACTION";

    /**
     * fromIntent rejects any action not in this list, so an intent can only round-trip if
     * getEventAction returns an action that is listed here.
     */
    private static final List<String> EVENTS = Arrays.asList(VOICE_LOCATION_UPDATED_EVENT, SCAN_LOCATION_UPDATED_EVENT, LTE_LOCATION_UPDATED_EVENT, NR5G_LOCATION_UPDATED_EVENT);

    public LocationUpdateEvent(EchoLocateModule.Type echoLocateType, long requestingEventId, String requestingEventAction, Location location) {
        this.echoLocateType = echoLocateType;
        this.requestingEventId = requestingEventId;
        this.requestingEventAction = requestingEventAction;
        this.location = location;
    }

    public static LocationUpdateEvent fromIntent(Intent intent) {

        if (EVENTS.contains(intent.getAction()) &&
                intent.hasExtra(ECHO_LOCATE_TYPE) &&
                intent.hasExtra(REQUESTING_EVENT_ACTION) &&
                intent.hasExtra(LOCATION) &&
                intent.hasExtra(REQUESTING_EVENT_ID)) {
            // valueOf throws IllegalArgumentException when the stored name matches no Type
            // constant, which is the same exception used for rejected intents.
            EchoLocateModule.Type echoLocateType = EchoLocateModule.Type.valueOf(intent.getStringExtra(ECHO_LOCATE_TYPE));
            // The -1 default is only a fallback, because hasExtra above guarantees the key is
            // present; it is used only if the value stored under that key is not a long.
            long snapshotId = intent.getLongExtra(REQUESTING_EVENT_ID, -1);
            String requestingEventAction = intent.getStringExtra(REQUESTING_EVENT_ACTION);
            Location location = intent.getParcelableExtra(LOCATION);
            return new LocationUpdateEvent(echoLocateType, snapshotId, requestingEventAction, location);
        } else {
            throw new IllegalArgumentException("Not location update intent, cannot create event");
        }

    }

    public EchoLocateModule.Type getEchoLocateType() {
        return echoLocateType;
    }

    public Location getLocation() {
        return location;
    }

    public String getRequestingEventAction() {
        return requestingEventAction;
    }

    public long getRequestingEventId() {
        return requestingEventId;
    }

    private String getEventAction() {
        // A null type makes this switch throw NullPointerException, so toIntent needs an event
        // built with a non-null type.
        switch (echoLocateType) {
            case VOICE:
                return VOICE_LOCATION_UPDATED_EVENT;
            case SCAN:
                return SCAN_LOCATION_UPDATED_EVENT;
            case LTE:
                return LTE_LOCATION_UPDATED_EVENT;
            case NR5G:
                return NR5G_LOCATION_UPDATED_EVENT;
            default:
                return "";
        }
    }

    /**
     * For example, an LTE event with id 42 becomes an Intent with action
     * LTE_LOCATION_UPDATED_EVENT and extras ECHO_LOCATE_TYPE="LTE", REQUESTING_EVENT_ID=42L, the
     * requesting action and the Location, and fromIntent turns that Intent back into the same four
     * values.
     */
    public Intent toIntent() {
        Intent intent = new Intent(getEventAction());
        intent.putExtra(ECHO_LOCATE_TYPE, echoLocateType.name());
        intent.putExtra(REQUESTING_EVENT_ID, requestingEventId);
        intent.putExtra(REQUESTING_EVENT_ACTION, requestingEventAction);
        intent.putExtra(LOCATION, location);
        return intent;
    }

}
