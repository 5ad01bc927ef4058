package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State and paths of the primary external storage.
 */
public final class ExternalStorageUtils {

    private static final String EMULATED_STORAGE_ROOT = "/storage/emulated";

    private ExternalStorageUtils() {
    }

    public static boolean isExternalStorageEmulated() {
        return Environment.isExternalStorageEmulated();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @return the emulated storage directory of each user found, or the primary external storage
     * directory when none can be listed
     */
    public static String[] getEmulatedDirectories() {
        List<String> paths = new ArrayList<>();
        File[] userDirs = new File(EMULATED_STORAGE_ROOT).listFiles();
        if (userDirs != null) {
            for (File dir : userDirs) {
                if (dir.isDirectory() && dir.canRead()) {
                    paths.add(dir.getAbsolutePath());
                }
            }
        }
        if (paths.isEmpty()) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return paths.toArray(new String[0]);
    }
}
