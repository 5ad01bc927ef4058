package com.dorrotro.android.client.appsdk;

import com.dorrotro.android.client.utils.Outcome;

/**
 * Result of an app SDK call, each tied to the client outcome it stands for.
 */
public enum ResultType {
    SUCCESS(Outcome.SUCCESS),
    FAILURE(Outcome.FAILURE),
    CANCELED(Outcome.CANCELED),
    NOT_INSTALLED(Outcome.NOT_INSTALLED),
    NOT_COMPATIBLE(Outcome.NOT_COMPATIBLE),
    ALREADY_INITIALIZED(Outcome.ALREADY_INITIALIZED),
    PROTOCOL_ERROR(Outcome.PROTOCOL_ERROR),
    SERVER_ERROR(Outcome.FAILURE),
    INVALID_SERVER_RESPONSE(Outcome.FAILURE),
    NO_MATCH(Outcome.NO_MATCH),
    WAIT_USER_ACTION(Outcome.WAIT_USER_ACTION),
    INSECURE_TRANSPORT(Outcome.INSECURE_TRANSPORT),
    APP_NOT_FOUND(Outcome.APP_NOT_FOUND),
    KEY_DISAPPEARED_PERMANENTLY(Outcome.KEY_DISAPPEARED_PERMANENTLY),
    ACCESS_DENIED(Outcome.ACCESS_DENIED),
    USER_NOT_RESPONSIVE(Outcome.USER_NOT_RESPONSIVE),
    USER_LOCKOUT(Outcome.USER_LOCKOUT),
    USER_NOT_ENROLLED(Outcome.USER_NOT_ENROLLED),
    SYSTEM_CANCELED(Outcome.SYSTEM_CANCELED);

    private final Outcome mOutcomeCode;

    ResultType(Outcome outcome) {
        mOutcomeCode = outcome;
    }

    public Outcome getmOutcomeCode() {
        return mOutcomeCode;
    }

    /**
     * The result standing for the outcome; an outcome with no result of its own is FAILURE.
     */
    public static ResultType fromOutcome(Outcome outcome) {
        for (ResultType type : values()) {
            if (type.mOutcomeCode == outcome && type != SERVER_ERROR && type != INVALID_SERVER_RESPONSE) {
                return type;
            }
        }
        return FAILURE;
    }
}
