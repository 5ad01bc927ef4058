package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

/**
 *  Test parameters for {@link DeviceUptimeTest}.
 *
 */

public class DeviceUptimeParameters extends AbstractTest.TestParameters {

    private static final long serialVersionUID = 1L;

    /**
     * Maximum uptime (in seconds). If the device has been up this long or longer, consider the test a failure.
     */
    public long maxUptime;

}
