package com.valsaro.diagnostics.frameworks.tmocommons.parser;

import android.text.TextUtils;

import timber.log.Timber;

/**
 * Utility class to parse strings into {@link Enum} values.
 */

public final class EnumParser {

    private EnumParser() {
    }

    /**
     * Parses an {@link Enum} from a string. If the Enum does not match values, returns the
     * provided defaultValue.
     *
     * @param type         the Enum class.
     * @param stringValue  the string value to parse into the Enum type. If null or empty, returns
     *                     the defaultValue.
     * @param defaultValue the default value to use. This value is returned if the stringValue
     *                     does not match any of the Enum values.
     * @param <T>          the type of the Enum.
     * @return the stringValue parsed into the type of the Enum if possible, else the defaultValue.
     */
    public static <T extends Enum<T>> T parse(Class<T> type, String stringValue, T defaultValue) {
        // TextUtils.isEmpty treats null and "" the same way, so both return the default without a
        // lookup and without a log entry.
        if (TextUtils.isEmpty(stringValue)) {
            return defaultValue;
        }
        try {
            // Enum.valueOf needs the exact constant name and is case-sensitive, so "red" does not
            // match RED.
            return Enum.valueOf(type, stringValue);
        } catch (IllegalArgumentException e) {
            // Only an unmatched name is logged and mapped to the default. Other exceptions, such
            // as a null type, are not caught here.
            Timber.e(new Throwable("Exception in parser - " + e.getMessage()));
            return defaultValue;
        }
    }
}
