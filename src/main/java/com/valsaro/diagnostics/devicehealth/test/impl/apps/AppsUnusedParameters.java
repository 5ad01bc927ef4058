/*
 * Test parameter type with one public int field, appNotUsedDays, that has no default or range
 * check.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class AppsUnusedParameters extends AbstractTest.TestParameters {

    private static final long serialVersionUID = 7769051631267958014L;

    public int appNotUsedDays;

}
