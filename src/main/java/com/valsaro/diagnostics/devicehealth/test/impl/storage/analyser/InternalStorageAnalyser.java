/*
 * Treats emulated primary external storage as the internal storage root and measures it by block
 * counts.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.os.Environment;

import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.utils.ExternalStorageUtils;

import java.util.ArrayList;
import java.util.List;

public class InternalStorageAnalyser extends BaseAnalyser {

    private static final String NAME = "INTERNAL STORAGE";

    public InternalStorageAnalyser() {
        paths = createStoragePath();
        isStorage = true;
    }

    private String[] createStoragePath() {
        final List<String> paths = new ArrayList<>();
        // Only a primary storage that is both emulated and mounted is used. Otherwise paths is
        // empty and every summing getter returns 0.
        if (ExternalStorageUtils.isExternalStorageEmulated() && ExternalStorageUtils.isExternalStorageMounted()) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return paths.toArray(new String[paths.size()]);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
