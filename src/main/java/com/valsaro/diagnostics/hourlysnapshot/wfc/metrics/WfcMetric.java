package com.valsaro.diagnostics.hourlysnapshot.wfc.metrics;

import com.valsaro.diagnostics.dagger.Injection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * represents a wfc metric and contains related constants.
 * somewhat similar to a struct.
 */
public class WfcMetric
{
    /**
     * WFC metric intent action
     */
    public static final String WFC_METRIC_ACTION = "com.valsaro.comm.METRIC";

    /**
     * The intent extra key that holds the WFC metric data.
     */
    public static final String PARMS = "PARMS";
    /**
     * The string from the WFC metric object that indicates a timestamp.
     */
    public static final String TIMESTAMP = "TS";
    /**
     * The string from the WFC metric object that indicates the registration status.
     */
    public static final String REG_STATUS = "OK";
    /**
     * The string from the WFC message that shows message like registration successful or unregistered.
     */
    public static final String MSG = "MSG";
    /**
     * The string from the WFC message that shows message what service notification is for.
     */
    public static final String SVC = "SVC";
    /**
     * A well-formed entry splits into exactly key and value.
     */
    private static final int FIRST_WFC_ENTRY_INDEX = 0;
    private static final int SECOND_WFC_ENTRY_INDEX = 1;
    private static final int WFC_ENTRY_CORRECT_SIZE = 2;

    /**
     * Fills its own injected members from the shared component when constructed.
     */
    @Inject public WfcMetric() { Injection.instance().getComponent().inject(this); }


    /**
     * returns a Map of WFC metric entries and their values from the wfc intent data.
     *
     * @param wfcIntentData the data passed by the WFC intent via global broadcast
     * @return Map of WFC metric to values
     */
    public Map<String, String> parseWfcMetric(String wfcIntentData)
    {
        Map<String, String> wfcMap = new HashMap<>();

        // Input looks like "SVC=REG;OK=true", which gives {SVC=REG, OK=true}. Null input throws
        // NullPointerException.
        String[] firstMiniSplit = wfcIntentData.split(";");
        for (String keyValue : firstMiniSplit)
        {
            String[] secondMiniSplit = keyValue.split("=");
            // Entries without '=' or with more than one '=' are dropped. So is "OK=", because
            // split removes the trailing empty part and leaves one element.
            if (secondMiniSplit.length == WFC_ENTRY_CORRECT_SIZE)
            {
                // For a duplicate key the later entry wins.
                wfcMap.put(secondMiniSplit[FIRST_WFC_ENTRY_INDEX], secondMiniSplit[SECOND_WFC_ENTRY_INDEX]);
            }
        }
        return wfcMap;
    }
}
