package com.valsaro.diagnostics.devicehealth.test.impl.battery;

import android.os.BatteryManager;

/**
 * Power source enumerator.
 */
public enum PowerSourceEnum {

    /**
     * Value 0 matches the EXTRA_PLUGGED default for a device that is not plugged in.
     */
    POWER_SOURCE_BATTERY("battery", Constants.POWER_SOURCE_BATTERY_VALUE),
    POWER_SOURCE_AC("ac", BatteryManager.BATTERY_PLUGGED_AC),
    POWER_SOURCE_USB("usb", BatteryManager.BATTERY_PLUGGED_USB),
    POWER_SOURCE_WIRELESS("wireless", BatteryManager.BATTERY_PLUGGED_WIRELESS),
    /**
     * -1 is not a BatteryManager plug value. It also serves as the fallback name.
     */
    POWER_SOURCE_UNKNOWN("unknown", Constants.POWER_SOURCE_UNKNOWN_VALUE);

    /**
     * Human readable name of the power source.
     */
    private final String name;

    /**
     * Power source value - same that provide {@link BatteryManager}.
     */
    private final int value;

    /**
     * Model power source enumerator.
     * @param name human readable name of the power source
     * @param value power source value (for example of from {@link BatteryManager})
     */
    PowerSourceEnum(final String name, final int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Retrieve {@link #name} field for given {@code value}.
     * @param value provide {@link #name} for this {@code value}
     * @return {@link #name} fpower source human readable name for given {@code value}
     */
    public static String getNameForValue(final int value) {
        // The first match in declaration order wins, so values must stay unique.
        for (PowerSourceEnum powerSourceEnum : PowerSourceEnum.values()) {
            if (powerSourceEnum.value == value) {
                return powerSourceEnum.name;
            }
        }
        // Unmatched values map to "unknown" and never to null.
        return POWER_SOURCE_UNKNOWN.name;
    }

    /**
     * Retrieve power source human-readable {@link #name}.
     * @return {@link #name}
     */
    public String getName() {
        return name;
    }

    /**
     * Power source enumerator constants.
     */
    public static class Constants {

        /**
         * Power source value if unknown. See {@link BatteryManager}.
         */
        public static final int POWER_SOURCE_UNKNOWN_VALUE = -1;

        /**
         * Power source value if battery. See {@link BatteryManager}.
         */
        public static final int POWER_SOURCE_BATTERY_VALUE = 0;

        /**
         * Prevent constructing util class.
         */
        private Constants() {
            // Throwing here also blocks construction through reflection.
            throw new IllegalAccessError("Utility class");
        }
    }
}
