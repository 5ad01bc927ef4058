package com.valsaro.diagnostics.issueassist.locationfreshness;

import android.location.Location;

import com.valsaro.diagnostics.issueassist.locationfreshness.trigger.TriggerSource;

/**
 * Interface for data collection
 */
public interface IDataCollector {
    /**
     * Initiates a data collection trigger
     * @param triggerSource The source / method used to trigger the data collection
     * @param location The current location that needs be attached to the data collected
     */
    void triggerDataCollection(TriggerSource triggerSource, Location location);

    /**
     * Returns the number of samples required for a single hour, on each location source
     * @param triggerSource The source / method used to trigger the data collection
     * @return Returns number of samples value
     */
    int getNumSamples(TriggerSource triggerSource);
}
