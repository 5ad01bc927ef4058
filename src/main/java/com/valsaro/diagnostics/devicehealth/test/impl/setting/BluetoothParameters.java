/*
 * Carries the Bluetooth test's threshold in seconds. checkTestParameters accepts only values above
 * zero.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class BluetoothParameters extends AbstractTest.TestParameters {
    private static final long serialVersionUID = 8759220132249304261L;

    public int maxTimeWithoutConnection;
}
