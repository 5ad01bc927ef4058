/*
 * Defines the intent that reports a finished call: its action string, the extra keys, and a fluent
 * builder that fills a Bundle and wraps it in an Intent. CallLogModule reads the same keys back in
 * copyData, so any key or encoding changed here must change there too. Enums are stored as
 * ordinals, which ties these extras to the declared order of CallDirection and CallStatus.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.calllog;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

/**
 * Intent with the {@link #ACTION} action and its extras,
 * built through {@link IBuilder}.
 */
public class PhoneCallEndedEvent {

    /**
     * CallLogModule registers for this local action and checks for it in onEvent.
     */
    public static final String ACTION = "PhoneCallEndedEvent";

    public static final String
            EXTRA_CALL_DIRECTION = "direction",
            EXTRA_CALL_DISPOSITION = "disposition",
            EXTRA_CALL_END_TIME = "end",
            EXTRA_CALL_LOCATION = "location",
            EXTRA_CALL_OVER_WIFI = "wifi",
            EXTRA_CALL_START_TIME = "start",
            EXTRA_CALL_STATUS = "status",
            EXTRA_PHONE_NUMBER = "number";

    public interface IBuilder {

        Intent build();

        IBuilder setAsWifiCall();

        IBuilder setContactPhoneNumber(String number);

        IBuilder setDirection(CallDirection direction);

        IBuilder setDisposition(int disposition);

        IBuilder setEndTime(long time);

        IBuilder setFinalStatus(CallStatus status);

        IBuilder setLocation(Location location);

        IBuilder setStartTime(long time);

    }

    private PhoneCallEndedEvent() {
    }

    /**
     * Each builder owns its own Bundle, and every setter writes into it and returns the same
     * builder. Values that are never set stay absent, and the reader then sees defaults such as 0
     * or false, so a call built without setAsWifiCall reads as not over Wi-Fi.
     */
    public static IBuilder getBuilder() {

        final Bundle extras = new Bundle();

        return new IBuilder() {

            @Override
            public Intent build() {
                Intent intent = new Intent(ACTION);
                intent.putExtras(extras);
                return intent;
            }

            @Override
            public IBuilder setAsWifiCall() {
                extras.putBoolean(EXTRA_CALL_OVER_WIFI, true);
                return this;
            }

            @Override
            public IBuilder setContactPhoneNumber(String phoneNumber) {
                extras.putString(EXTRA_PHONE_NUMBER, phoneNumber);
                return this;
            }

            @Override
            public IBuilder setDirection(CallDirection direction) {
                // Stored as the ordinal; for example, OUT is stored as 1.
                extras.putInt(EXTRA_CALL_DIRECTION, direction.ordinal());
                return this;
            }

            @Override
            public IBuilder setDisposition(int disposition) {
                extras.putInt(EXTRA_CALL_DISPOSITION, disposition);
                return this;
            }

            @Override
            public IBuilder setEndTime(long time) {
                extras.putLong(EXTRA_CALL_END_TIME, time);
                return this;
            }

            @Override
            public IBuilder setFinalStatus(CallStatus status) {
                // Stored as the ordinal; for example, FAILED_BY_DROP is stored as 1.
                extras.putInt(EXTRA_CALL_STATUS, status.ordinal());
                return this;
            }

            @Override
            public IBuilder setLocation(Location location) {
                extras.putParcelable(EXTRA_CALL_LOCATION, location);
                return this;
            }

            @Override
            public IBuilder setStartTime(long time) {
                extras.putLong(EXTRA_CALL_START_TIME, time);
                return this;
            }
        };
    }
}
