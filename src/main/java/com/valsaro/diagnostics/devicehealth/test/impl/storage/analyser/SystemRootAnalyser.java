/*
 * Analyses the system root directory. isStorage stays at its default of false, so getMisc walks
 * the directory's files instead of using block counts.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.os.Environment;

public class SystemRootAnalyser extends BaseAnalyser {

    private static final String NAME = "SYSTEM ROOT";

    public SystemRootAnalyser() {
        paths = new String[] {
                Environment.getRootDirectory().getAbsolutePath()
        };
    }

    @Override
    public String getName() {
        return NAME;
    }
}
