/*
 * Names the external storage analyser; its sizes come from BaseAnalyserR's primary external
 * directory.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

public class ExternalStorageAnalyserR extends BaseAnalyserR {

    private static final String NAME = "EXTRNAL STORAGE";

    @Override
    public String getName() {
        return NAME;
    }
}
