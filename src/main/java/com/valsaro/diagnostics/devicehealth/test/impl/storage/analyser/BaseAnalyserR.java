/*
 * Reports total, free and used bytes for the primary external storage directory straight from the
 * file system, so subclasses only supply a name. Used space is total minus free.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.annotation.SuppressLint;
import android.os.Environment;

public abstract class BaseAnalyserR {

    public abstract String getName();

    private String combinePath(String dir, String child) {
        return dir + "/" + child;
    }

    public final long getFreeSpace() {
        return Environment.getExternalStorageDirectory().getFreeSpace();
    }

    public final long getTotalSpace() {
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    @SuppressLint("UsableSpace")
    public final long getUsedSpace() {
        return getTotalSpace() - getFreeSpace();
    }
}
