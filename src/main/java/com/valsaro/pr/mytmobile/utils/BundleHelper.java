package com.valsaro.pr.mytmobile.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class aids in retrieving String values from a {@link Bundle}.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    /**
     * This method retrieves values from a {@link Bundle} or returns an empty list.
     *
     * @param extras -Value accepts a {@link Bundle}
     * @return -Returns a {@link List} of {@link EventParameter}.
     */
    public static List<EventParameter> getEventParameters(@Nullable final Bundle extras) {
        List<EventParameter> eventParamList = new ArrayList<>();

        if (extras != null) {
            Set<String> keys = extras.keySet();

            for (String key : keys) {
                String value = extras.getString(key, "");
                eventParamList.add(new EventParameter()
                        .withName(key)
                        .withValue(value));
            }
        }

        return eventParamList;
    }

    /**
     * This method retrieves values from a {@link Bundle} denoted with a {@link String} key.
     *
     * @param extras -Value accepts a {@link Bundle}
     * @param key    -Value accepts a {@link String}.
     * @return -Returns a {@link String} representing the value if found or default empty string.
     */
    @NonNull
    public static String getString(@Nullable final Bundle extras, @Nullable final String key) {
        return getString(extras, key, "");
    }

    /**
     * This method retrieves values from a {@link Bundle} denoted with a {@link String} key.
     *
     * @param extras       -Value accepts a {@link Bundle}
     * @param key          -Value accepts a {@link String}.
     * @param defaultValue -Value accepts a {@link String} default value if none found.
     * @return -Returns a {@link String} representing the value if found or default value.
     */
    @Nullable
    public static String getString(@Nullable final Bundle extras, @Nullable final String key, @Nullable final String defaultValue) {
        return (extras != null && key != null) ? extras.getString(key, defaultValue) : defaultValue;
    }
}
