/*
 * Names the internal storage analyser; its sizes are read from the same primary external storage
 * directory.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

public class InternalStorageAnalyserR extends BaseAnalyserR {

    private static final String NAME = "INTERNAL STORAGE";

    @Override
    public String getName() {
        return NAME;
    }
}
