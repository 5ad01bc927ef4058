/*
 * Converts an optional epoch-millisecond value into a UTC date-time string that ends in a literal
 * Z.
 */
package com.valsaro.diagnostics.hourlysnapshot.battery;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimestampFormatter {

    private TimestampFormatter() {
        // prevent instance creation
    }

    @Nullable
    public static String getFormattedTimestamp(@Nullable Long timestamp) {
        // A null input returns null, so callers can pass through an absent time.
        if (timestamp == null) {
            return null;
        }
        // A new formatter is built on every call because SimpleDateFormat keeps mutable state. The
        // literal Z is only correct because the zone is forced to UTC next. For example, 0 gives
        // 1970-01-01T00:00:00Z.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(timestamp));
    }
}
