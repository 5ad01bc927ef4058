/*
 * Holds one OEM call state change read from an intent: the number, the raw state text, a numeric
 * call code and the OEM timestamp. fromIntent turns the call code extra into an Integer, and uses
 * System.currentTimeMillis when there is no timestamp extra. getCallState parses the stored text
 * on every call with UNSUPPORTED as the default. isValid requires a parsed state other than
 * UNSUPPORTED and a non-empty number.
 */
package com.valsaro.diagnostics.issueassist.oem;

import android.content.Intent;
import android.text.TextUtils;

import com.valsaro.diagnostics.frameworks.tmocommons.parser.EnumParser;

import java.io.Serializable;

import timber.log.Timber;

/**
 * Call state change report
 *
 */
public final class CallStateChangedReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private String callNumber;

    private String callState;

    private Integer callCode;

    private long intentTimestamp;

    public CallStateChangedReport(final String callNumber,
                                  final String callState,
                                  final Integer callCode,
                                  final long intentTimestamp) {
        this.callNumber = callNumber;
        this.callState = callState;
        this.callCode = callCode;
        this.intentTimestamp = intentTimestamp;
    }

    /**
     * Factory method to create an instance from an OEM intent.
     *
     * @param intent The intent from OEM
     * @return The call state report
     */
    public static CallStateChangedReport fromIntent(final Intent intent) {
        final String callCodeStr = intent.getStringExtra(IntentExtras.CALL_CODE);
        Integer callCode;
        try {
            // Integer.valueOf throws NumberFormatException for null as well as for non-numeric
            // text, so a missing extra and a value such as 12a both end up as 0.
            callCode = Integer.valueOf(callCodeStr);
        } catch (NumberFormatException e) {
            Timber.i("Unexpected call code value, returning null");
            Timber.i("Call code string value = %s", callCodeStr);
            callCode = 0;
        }

        final String callNumber = intent.getStringExtra(IntentExtras.CALL_NUMBER);
        final String callState = intent.getStringExtra(IntentExtras.CALL_STATE);
        // When the timestamp extra is absent, the report gets the time of parsing, not the time
        // the OEM event happened.
        final long intentTimestamp = intent.getLongExtra(IntentExtras.OEM_INTENT_TIMESTAMP,
                System.currentTimeMillis());

        return new CallStateChangedReport(callNumber, callState, callCode, intentTimestamp);
    }

    public Integer getCallCode() {
        return callCode;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public CallState getCallState() {
        return EnumParser.parse(
                CallState.class,
                callState,
                CallState.UNSUPPORTED);
    }

    public long getIntentTimestamp() {
        return intentTimestamp;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isValid() {
        // For example, a CONNECTED state with an empty number is invalid, and so is a known number
        // with unparseable state text.
        return getCallState() != CallState.UNSUPPORTED
                && !TextUtils.isEmpty(callNumber);
    }
}
