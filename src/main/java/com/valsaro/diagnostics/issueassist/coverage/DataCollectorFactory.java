/*
 * Creates a CoverageDataCollector and registers four triggers with it. Each trigger receives the
 * same collector it is registered with, and the caller later disposes all of them through the
 * returned IDataCollector.
 */
package com.valsaro.diagnostics.issueassist.coverage;

import android.content.Context;

import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.coverage.trigger.CallStateTrigger;
import com.valsaro.diagnostics.issueassist.coverage.trigger.DataSessionTrigger;
import com.valsaro.diagnostics.issueassist.coverage.trigger.DiagnosticCoverageTrigger;
import com.valsaro.diagnostics.issueassist.coverage.trigger.ScreenStateTrigger;

/**
 * Constructs and initializes a new {@link IDataCollector}
 */
public final class DataCollectorFactory {

    /**
     * Only the static method is meant to be used; no instance can be created.
     */
    private DataCollectorFactory() {
    }

    /**
     * Creates and initializes a new data collector, including all current triggers
     */
    public static IDataCollector newDataCollector(Context context, CoreServices coreServices) {
        // The collector is created first because each trigger's constructor takes it.
        final CoverageDataCollector dataCollector = new CoverageDataCollector(coreServices);

        // Add triggers
        dataCollector.addTrigger(new CallStateTrigger(context, dataCollector));
        dataCollector.addTrigger(new DataSessionTrigger(context, dataCollector));
        dataCollector.addTrigger(new ScreenStateTrigger(context, dataCollector));
        dataCollector.addTrigger(new DiagnosticCoverageTrigger(context, dataCollector));

        return dataCollector;
    }
}
