/*
 * Serializable test parameters that carry a single public long field, lastUpdate.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class OsVersionParameters extends AbstractTest.TestParameters {

    private static final long serialVersionUID = -4823429453190010698L;
    public long lastUpdate;
}
