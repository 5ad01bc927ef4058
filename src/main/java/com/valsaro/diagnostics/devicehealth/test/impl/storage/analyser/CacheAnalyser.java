/*
 * Analyses the download cache directory as its only root. isStorage is false, so getMisc sizes the
 * directory by walking its files instead of using block counts.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.os.Environment;

public class CacheAnalyser extends BaseAnalyser {

    private static final String NAME = "CACHE";

    public CacheAnalyser() {
        paths = new String[] {
                Environment.getDownloadCacheDirectory().getAbsolutePath(),
        };
        isStorage = false;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
