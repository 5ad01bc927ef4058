/*
 * Builds the list of external storage roots to analyse and marks them as storage, so getMisc
 * measures them by block counts.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.os.Build;
import android.os.Environment;

import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.utils.ExternalStorageUtils;
import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.utils.SecondaryStorageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ExternalStorageAnalyser extends BaseAnalyser {

    private static final String NAME = "EXTRNAL STORAGE";

    public ExternalStorageAnalyser() {
        paths = createStoragePath();
        isStorage = true;
    }

    private String[] createStoragePath() {
        final List<String> paths = new ArrayList<>();
        // If primary storage is emulated or not mounted, the emulated directories are used
        // instead, but only on API 23 (M) and later. Below that level no primary root is added.
        if (ExternalStorageUtils.isExternalStorageEmulated() || !ExternalStorageUtils.isExternalStorageMounted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Timber.d("adding emulated directories for external storage");
                Collections.addAll(paths, ExternalStorageUtils.getEmulatedDirectories());
            }
        } else {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        // Secondary storage paths are appended in every case. If none exist and the primary was
        // skipped, the array is empty and every summing getter returns 0.
        paths.addAll(SecondaryStorageUtils.getSecondaryStoragePaths());

        return paths.toArray(new String[paths.size()]);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
