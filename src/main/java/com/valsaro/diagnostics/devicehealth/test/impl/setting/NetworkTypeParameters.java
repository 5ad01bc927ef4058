/*
 * Parameters for NetworkTypeTest; bestNetworkType is a NetworkState code that must be non-null and
 * is parsed at run time.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class NetworkTypeParameters extends AbstractTest.TestParameters {
    private static final long serialVersionUID = -3544237252611014134L;
    public String bestNetworkType;
}
