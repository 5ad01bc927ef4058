package com.valsaro.diagnostics.devicehealth.test.impl.battery;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

/**
 * Test parameters for {@link BatteryLevelTest}.
 */
public class BatteryLevelParameters extends AbstractTest.TestParameters {

    /**
     * Keep this value fixed so serialized parameters remain compatible.
     */
    private static final long serialVersionUID = 6685278469283971897L;

    /**
     * Minimum battery percentage value to pass the test.
     */
    public int minBatteryLevel;
}
