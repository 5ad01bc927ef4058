package com.valsaro.diagnostics.issueassist.coverage;

import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource;

/**
 * The data collection layer, is responsible for creating and storing Coverage Reports.
 */
public interface IDataCollector extends IDisposable {

    /**
     * The number of samples the given data collection trigger will generate
     * @see TriggerSource#getNumSamples(com.valsaro.diagnostics.issueassist.coverage.model.CoverageConfiguration)
     */
    int getNumSamples(TriggerSource trigger);

    /**
     * Trigger the given source
     */
    void triggerDataCollection(TriggerSource triggerSource);
}
