/*
 * Supplies the name "SYSTEM ROOT" for an analyser whose other behaviour is inherited from
 * BaseAnalyserR.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

public class SystemRootAnalyserR extends BaseAnalyserR {

    private static final String NAME = "SYSTEM ROOT";

    @Override
    public String getName() {
        return NAME;
    }
}
