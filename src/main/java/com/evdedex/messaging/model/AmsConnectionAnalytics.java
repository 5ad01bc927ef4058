/*
 * Times each stage of a connection flow using wall-clock milliseconds kept in shared static
 * fields, and writes each elapsed time to the debug log under the login flow tag. Each stage has a
 * Start method that stamps its start field and an End method that stamps its end field and logs
 * end minus start, so an End call must follow its matching Start. The whole connection is timed
 * separately: startConnecting, then connected, with startDisconnecting reporting either how long
 * an unfinished attempt ran or how long the connection lasted. All state is plain static fields
 * shared by every caller, and no method takes a lock.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;

public class AmsConnectionAnalytics {

    /**
     * Every timestamp starts at 0, so calling an End method, or connected, before its Start logs
     * end minus 0, which is the raw current epoch time rather than a duration.
     */
    public static long connectStartTime = 0;
    public static long connectedTime = 0;
    public static long csdsStartTime = 0;
    public static long csdsEndTime = 0;
    public static long lptagStartTime = 0;
    public static long lptagEndTime = 0;
    public static long configurationFetcherStartTime = 0;
    public static long configurationFetcherEndTime = 0;
    public static long siteSettingsFetcherStartTime = 0;
    public static long siteSettingsFetcherEndTime = 0;
    public static long idpStartTime = 0;
    public static long idpEndTime = 0;
    public static long removeOlderImagesStartTime = 0;
    public static long removeOlderImagesEndTime = 0;
    public static long collectSDKConfigurationDataStartTime = 0;
    public static long collectSDKConfigurationDataEndTime = 0;
    public static long databaseStartTime = 0;
    public static long databaseEndTime = 0;
    public static long openSocketStartTime = 0;
    public static long openSocketEndTime = 0;
    public static long closeConnectionStartTime = 0;
    public static long closeConnectionEndTime = 0;
    public static long concurrentTasksStartTime = 0;
    public static long concurrentTasksEndTime = 0;

    public static void startConnecting() {
        connectStartTime = System.currentTimeMillis();
    }

    /**
     * Resetting connectStartTime to 0 is how startDisconnecting later tells an established
     * connection from a pending attempt. For example, with a start at 1000 and connected at 1750,
     * the log shows 750 millis.
     */
    public static void connected() {
        connectedTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "Connection time overall = " + (connectedTime - connectStartTime) + " millis");
        connectStartTime = 0;
    }

    /**
     * A nonzero connectStartTime means connected was never reached, so the first branch reports
     * how long the attempt ran and clears it. Otherwise the second branch reports the time since
     * connectedTime and clears that instead. If neither was set, the second branch logs the
     * current time minus 0.
     */
    public static void startDisconnecting() {
        if (connectStartTime > 0) {
            LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "Disconnecting. tried to connect for " + (System.currentTimeMillis() - connectStartTime) + " millis");
            connectStartTime = 0;
        } else {
            LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "Disconnecting. was connected for " + (System.currentTimeMillis() - connectedTime) + " millis");
            connectedTime = 0;
        }
    }

    public static void lptagTaskStart() {
        lptagStartTime = System.currentTimeMillis();
    }

    /**
     * End timestamps are kept after logging, and a second End call without a new Start measures
     * from the same old start. For example, a start at 2000 and an end at 2350 log 350 millis.
     */
    public static void lptagTaskEnd() {
        lptagEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "LptagTask: task time = " + (lptagEndTime - lptagStartTime) + " millis");
    }

    public static void csdsTaskStart() {
        csdsStartTime = System.currentTimeMillis();
    }

    public static void csdsTaskEnd() {
        csdsEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "CsdsTask: task time = " + (csdsEndTime - csdsStartTime) + " millis");
    }

    public static void configurationFetcherTaskStart() {
        configurationFetcherStartTime = System.currentTimeMillis();
    }

    public static void configurationFetcherTaskEnd() {
        configurationFetcherEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "ConfigurationFetcherTask: task time = " + (configurationFetcherEndTime - configurationFetcherStartTime) + " millis");
    }

    public static void collectSDKConfigurationDataTaskStart() {
        collectSDKConfigurationDataStartTime = System.currentTimeMillis();
    }

    public static void collectSDKConfigurationDataTaskEnd() {
        collectSDKConfigurationDataEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "CollectSDKConfigurationDataTask: task time = " + (collectSDKConfigurationDataEndTime - collectSDKConfigurationDataStartTime) + " millis");
    }

    public static void siteSettingsFetcherTaskStart() {
        siteSettingsFetcherStartTime = System.currentTimeMillis();
    }

    public static void siteSettingsFetcherTaskEnd() {
        siteSettingsFetcherEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "SiteSettingsFetcherTask: task time = " + (siteSettingsFetcherEndTime - siteSettingsFetcherStartTime) + " millis");
    }

    public static void idpTaskStart() {
        idpStartTime = System.currentTimeMillis();
    }

    public static void idpTaskEnd() {
        idpEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "IdpTask: task time = " + (idpEndTime - idpStartTime) + " millis");
    }

    public static void removeOlderImagesTaskStart() {
        removeOlderImagesStartTime = System.currentTimeMillis();
    }

    public static void removeOlderImagesTaskEnd() {
        removeOlderImagesEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "RemoveOlderImagesTask: task time = " + (removeOlderImagesEndTime - removeOlderImagesStartTime) + " millis");
    }

    public static void databaseTaskStart() {
        databaseStartTime = System.currentTimeMillis();
    }

    public static void databaseTaskEnd() {
        databaseEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "DataBaseTask: task time = " + (databaseEndTime - databaseStartTime) + " millis");
    }

    public static void openSocketTaskStart() {
        openSocketStartTime = System.currentTimeMillis();
    }

    /**
     * openSocketEndTime is the only end field read elsewhere, by socketReady, so this call must
     * come before socketReady for that log to be meaningful.
     */
    public static void openSocketTaskEnd() {
        openSocketEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "OpenSocketTask: task time = " + (openSocketEndTime - openSocketStartTime) + " millis");
    }

    /**
     * Sets no field, and its value is in milliseconds even though the message omits the unit. Each
     * call measures from the latest openSocketTaskEnd, so repeated calls report growing values.
     */
    public static void socketReady() {
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "OpenSocketTask: socket ready! time since socket opened: " + (System.currentTimeMillis() - openSocketEndTime));
    }

    public static void closeConnectionTaskStart() {
        closeConnectionStartTime = System.currentTimeMillis();
    }

    public static void closeConnectionTaskEnd() {
        closeConnectionEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "CloseConnectionTask: task time = " + (closeConnectionEndTime - closeConnectionStartTime) + " millis");
    }

    /**
     * Stamps its own pair of fields, separate from the per-task fields, so its span may cover any
     * of the individual task timings without affecting them.
     */
    public static void concurrentTasksStart() {
        concurrentTasksStartTime = System.currentTimeMillis();
    }

    public static void concurrentTasksEnd() {
        concurrentTasksEndTime = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "ConcurrentTasks: task time = " + (concurrentTasksEndTime - concurrentTasksStartTime) + " millis");
    }

}
