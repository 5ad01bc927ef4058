/*
 * Holds one process-wide IDataCollection in a static field: setProvider stores it after passing it
 * through Constraints.throwIfNull, getProvider reads it, and unset clears it.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

/**
 * Static holder for the {@link IDataCollection} instance.
 */
public class DataCollectionProvider {

    private static IDataCollection dataCollectionService;

    private DataCollectionProvider() {
        // static access
    }

    /**
     * Returns null before setProvider is first called and after unset.
     */
    @Nullable
    public static IDataCollection getProvider() {
        return dataCollectionService;
    }

    public static void setProvider(IDataCollection service) {
        dataCollectionService = Constraints.throwIfNull(service);
    }

    /**
     * Removes the {@link IDataCollection} instance.
     */
    public static void unset() {
        dataCollectionService = null;
    }
}
