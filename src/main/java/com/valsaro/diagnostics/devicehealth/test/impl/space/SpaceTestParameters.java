package com.valsaro.diagnostics.devicehealth.test.impl.space;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

/**
 * Both minimums are free-space percentages. A storage fails only when its free percentage is
 * strictly below its minimum.
 */
public class SpaceTestParameters extends AbstractTest.TestParameters {

    private static final long serialVersionUID = -4709280531495728982L;

    /**
     * Defines the minimum available percent for free internal space.
     */
    public int minInternalFreeSpace;

    /**
     * Defines the minimum available percent for free external space.
     */
    public long minExternalFreeSpace;
}
