/*
 * Test parameter type with two public int fields, maxInstalledApps and reportFrequencyDays,
 * assigned directly without checks.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class AppsInfoParameters extends AbstractTest.TestParameters {

    private static final long serialVersionUID = 8171808745653553211L;

    public int maxInstalledApps;

    public int reportFrequencyDays;

}
