/*
 * Supplies SpaceInfo with an ExternalStorageAnalyserR, whose figures come from the primary
 * external storage directory's file-system totals; no package-analysis flag is passed.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage;

import com.valsaro.diagnostics.devicehealth.test.impl.space.SpaceInfo;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.ExternalStorageAnalyserR;

public class ExternalStorageR extends SpaceInfo {

    private static final long serialVersionUID = -6116156646349851135L;

    public ExternalStorageR() {
        super(new ExternalStorageAnalyserR());
    }
}
