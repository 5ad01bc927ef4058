/*
 * Supplies SpaceInfo with a new InternalStorageAnalyser and passes the analyzePackage flag through
 * unchanged.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage;

import com.valsaro.diagnostics.devicehealth.test.impl.space.SpaceInfo;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.InternalStorageAnalyser;

public class InternalStorage extends SpaceInfo {

    private static final long serialVersionUID = -6116156646349851135L;

    public InternalStorage(final boolean analyzePackage) {
        super(new InternalStorageAnalyser(), analyzePackage);
    }
}
