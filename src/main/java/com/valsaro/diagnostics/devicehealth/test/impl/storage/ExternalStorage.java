/*
 * Supplies SpaceInfo with a new ExternalStorageAnalyser and passes the analyzePackage flag through
 * unchanged.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage;

import com.valsaro.diagnostics.devicehealth.test.impl.space.SpaceInfo;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.ExternalStorageAnalyser;

public class ExternalStorage extends SpaceInfo {

    private static final long serialVersionUID = -6116156646349851135L;

    public ExternalStorage(final boolean analyzePackage) {
        super(new ExternalStorageAnalyser(), analyzePackage);
    }
}
