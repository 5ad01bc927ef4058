package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

/**
 *  Test parameters for {@link ScreenTimeoutTest}.
 *
 */

public class ScreenTimeoutParameters extends AbstractTest.TestParameters {

    /**
     * Kept fixed so serialized parameters remain readable. checkTestParameters requires
     * maxScreenTimeout above zero.
     */
    private static final long serialVersionUID = 925322463886839296L;

    /**
     * Maximum screen timeout (in seconds).  If the screen timeout is greater than this value, consider the test a failure.
     */
    public int maxScreenTimeout;

}
