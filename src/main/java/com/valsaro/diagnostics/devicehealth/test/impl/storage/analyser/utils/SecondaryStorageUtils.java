/*
 * Reads the SECONDARY_STORAGE environment variable and splits it on colons into a list of storage
 * paths. If the variable is not set, the result is an empty list.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SecondaryStorageUtils {

    private static final String SPLIT = ":";
    private static final String SECONDARY_STORAGE = "SECONDARY_STORAGE";

    private SecondaryStorageUtils() {
        throw new IllegalAccessError("Utility class");
    }

    /**
     * When the variable is set, the list comes from Arrays.asList and is fixed-size; for example,
     * "/a:/b" gives ["/a", "/b"].
     */
    public static List<String> getSecondaryStoragePaths() {
        final String secondaryStorage = System.getenv(SECONDARY_STORAGE);
        if (secondaryStorage == null) {
            return new ArrayList<>();
        } else {
            return Arrays.asList(secondaryStorage.split(SPLIT));
        }
    }
}
