/*
 * Event wraps one of three sources: an Android Intent with a non-null action, a Timeout, or any
 * other object. The source is tagged by EventType, and the event carries a wall-clock time and an
 * elapsed-since-boot time that are fixed at construction. For intents, both times are read from
 * the extras INTENT_TIMESTAMP and INTENT_TIME_SINCE_BOOT and fall back to the current clocks, so a
 * receiver that stamped the intent earlier keeps its own receive time. Equality and hashing use
 * only the type and that type's key (the action, the object or the timeout), so times, extras and
 * scheme never affect them.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

public class Event {
    /**
     * Extra key for the wall-clock occurrence time, read by the intent constructors.
     * FrameworkBroadcastReceiver writes System.currentTimeMillis() into it just before building an
     * Event.
     */
    public static final String INTENT_TIMESTAMP = "Event.intentTimestamp";
    // SystemClock.elapsedRealtime() at the moment of event receiving
    public static final String INTENT_TIME_SINCE_BOOT = "Event.intentTimeSinceBoot";


    public enum EventType {
        INTENT,
        TIMEOUT,
        OBJECT
    }

    /**
     * Each constructor sets this once, and it decides which group of fields is filled. INTENT sets
     * intent (and scheme in the two-argument form), TIMEOUT sets timeout, and OBJECT sets object;
     * the other fields stay null.
     */
    private EventType type;

    private Timeout timeout;
    private Intent intent;
    private String scheme;

    private Object object;

    /**
     * Wall-clock milliseconds. Only the explicit-time Timeout constructor checks that this is
     * positive.
     */
    private final long timestamp;
    private final long timeSinceBoot;

    /**
     * This form leaves scheme null, so hasScheme() returns false for events built this way.
     */
    public Event(Intent intent) {
        Constraints.throwIfNull(intent, "Intent parameter MUST not be null");
        Constraints.throwIfNull(intent.getAction(), "Intent's action parameter MUST not be null");
        type = EventType.INTENT;

        this.intent = intent;
        // getLongExtra returns the default only when the extra is absent. An intent stamped with
        // 1000 therefore reports 1000 even if the Event is built later, while an unstamped intent
        // gets the construction time.
        this.timestamp = intent.getLongExtra(INTENT_TIMESTAMP, System.currentTimeMillis());
        this.timeSinceBoot = intent.getLongExtra(INTENT_TIME_SINCE_BOOT, SystemClock.elapsedRealtime());
    }

    /**
     * The scheme must be non-null, and an empty string stands for "no scheme". In both cases
     * hasScheme() returns false.
     */
    public Event(Intent intent, String scheme) {
        Constraints.throwIfNull(intent, "Intent parameter MUST not be null");
        Constraints.throwIfNull(intent.getAction(), "Intent's action parameter MUST not be null");
        Constraints.throwIfNull(scheme,
                "scheme must not be null, if no scheme is needed provide empty string");
        type = EventType.INTENT;

        this.intent = intent;
        this.scheme = scheme;
        this.timestamp = intent.getLongExtra(INTENT_TIMESTAMP, System.currentTimeMillis());
        this.timeSinceBoot = intent.getLongExtra(INTENT_TIME_SINCE_BOOT, SystemClock.elapsedRealtime());
    }

    /**
     * Both times are taken when the Event is created, in the same order as in the object
     * constructor.
     */
    public Event(Timeout timeout) {
        Constraints.throwIfNull(timeout, "Timeout parameter MUST not be null");
        type = EventType.TIMEOUT;

        this.timestamp = System.currentTimeMillis();

        this.timeout = timeout;
        this.timeSinceBoot = SystemClock.elapsedRealtime();
    }

    /**
     * The caller supplies both times, for example to stamp a synthetic timeout. The timestamp must
     * be greater than zero, while timeSinceBoot is stored as given.
     */
    public Event(Timeout timeout, long timestamp, long timeSinceBoot) {
        Constraints.throwIfNull(timeout, "Timeout parameter MUST not be null");
        type = EventType.TIMEOUT;
        Constraints.throwIfFalse(timestamp > 0, "timestamp <= 0");
        this.timestamp = timestamp;
        this.timeout = timeout;
        this.timeSinceBoot = timeSinceBoot;
    }

    // For object events.
    public Event(Object object) {
        Constraints.throwIfNull(object, "object parameter MUST not be null");
        this.type = EventType.OBJECT;
        this.object = object;
        timestamp = System.currentTimeMillis();
        timeSinceBoot = SystemClock.elapsedRealtime();
    }

    /**
     * Reads the action from intent, which only the two intent constructors set.
     */
    @Nullable
    public String getAction() {
        return intent.getAction();
    }


    /**
     * For an intent without extras this returns a new empty Bundle, so intent callers need not
     * null-check. For timeout and object events it returns null.
     */
    public Bundle getExtras() {
        if (isIntentType()) {
            return intent.getExtras() != null
                    ? intent.getExtras() : new Bundle();
        } else {
            return null;
        }
    }

    public Intent getIntent() {
        return intent;
    }

    public Object getObject() {
        return object;
    }

    /**
     * @return in case of Intent it is {@link Intent#getLongExtra(String, long)}
     * with {@link Event#INTENT_TIMESTAMP} and {@link System#currentTimeMillis()} as default
     * value. In case of Timeout it is {@link System#currentTimeMillis()} at the moment when object was created
     */
    public long getOccurrenceTime() {
        return timestamp;
    }

    /**
     * The stored value is lowercased on each call with the default locale. The scheme is only set
     * by the two-argument intent constructor.
     */
    public String getScheme() {
        return scheme.toLowerCase();
    }

    /**
     * @return in case of Intent it is SystemClock.elapsedRealtime() at the moment of event receiving
     */
    public long getTimeSinceBoot() {
        return timeSinceBoot;
    }

    /**
     * @return timeout of the event
     */
    public Timeout getTimeout() {
        return timeout;
    }

    /**
     * See {@link #isIntentType()} if check is needed
     *
     * @return whether event scheme is defined or not
     */
    public boolean hasScheme() {
        // TextUtils.isEmpty is true for both null and "", so both "no scheme" cases answer false.
        return !TextUtils.isEmpty(scheme);
    }

    @Override
    public int hashCode() {
        // Starts from the type's hash and folds in the same key that equals compares, multiplied
        // by 31. Equal events therefore hash alike, while the two time fields are left out.
        int result = type.hashCode();

        if (type.equals(EventType.INTENT)) {
            result = 31 * result + getAction().hashCode();
        } else if (type.equals(EventType.OBJECT)) {
            result = 31 * result + object.hashCode();
        } else {
            result = 31 * result + timeout.hashCode();
        }
        return result;
    }

    /**
     * @return if an event occurred because of an intent
     */
    public boolean isIntentType() {
        return type == EventType.INTENT;
    }

    public boolean isObjectType() {
        return type == EventType.OBJECT;
    }

    public boolean isTimeoutType() {
        return type == EventType.TIMEOUT;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }

        Event event = (Event) o;

        // Events of different types are never equal, even if their payloads happen to compare
        // equal.
        if (type != event.type) {
            return false;
        }

        if (type.equals(EventType.INTENT)) {
            return getAction().equals(event.getAction());
        } else if (type.equals(EventType.OBJECT)) {
            return getObject().equals(event.getObject());
        }

        // Only TIMEOUT events reach this point, since the other two types have already returned.
        return timeout.equals(event.timeout);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event: type ").append(type);
        if (isIntentType()) {
            sb.append(" with action ").append(getAction());
        } else if (isTimeoutType()) {
            sb.append(" with timeout ").append(timeout);
        } else if (isObjectType()) {
            sb.append(" with object ").append(object);
        }
        return sb.toString();
    }
}
