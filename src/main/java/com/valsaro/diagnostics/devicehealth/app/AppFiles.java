/*
 * Manages the diagnostics storage under filesDir/diagnostics, where each subdirectory is named by
 * a data storage id from DataBindingUtils. getRootDir resolves and creates the directory for a
 * binding. getReportsDir first prunes directories that belong to other SIMs, then returns a
 * reports directory inside the SIM-bound root. When a directory cannot be created, the methods
 * return null, so callers must handle a null File.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.data.DataBinding;
import com.valsaro.diagnostics.frameworks.data.DataBindingUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import java.io.File;

import timber.log.Timber;

@SuppressWarnings("PrivateConstructorForUtilityClass")
public final class AppFiles {

    private static final String ROOT_DATA_DIR = "diagnostics";
    private static final String REPORTS_DIR = "reports";

    private AppFiles() {
    }

    /**
     * Deletes each subdirectory of the diagnostics root that passes isBoundToValidSim but is not
     * the current SIM-bound id.
     */
    public static void clearOtherSimData(Context ctx) {
        File rootDir = new File(ctx.getFilesDir(), ROOT_DATA_DIR);
        String[] dirs = rootDir.list();
        // File.list returns null when the root is missing or is not a directory, and then nothing
        // is done.
        if (dirs != null) {
            DataBindingUtils dataBindingUtils = new DataBindingUtils();
            String validDataDirName = dataBindingUtils.createDataStorageId(ctx, DataBinding.SIM_BOUND);
            // Pruning runs only when the current id is itself bound to a valid, non-emulated SIM,
            // so without such a SIM no other directories are deleted.
            if (dataBindingUtils.isBoundToValidSim(validDataDirName) && !dataBindingUtils.isBoundToEmulatedSim(validDataDirName)) {
                FileUtils fileUtils = new FileUtils();
                for (String dirName : dirs) {
                    if (!dirName.equals(validDataDirName)) {
                        // Only names accepted by isBoundToValidSim are deleted; other entries
                        // under the root are left in place.
                        if (dataBindingUtils.isBoundToValidSim(dirName)) {
                            Timber.i("deleting data dir %s", dirName);
                            File dir = new File(rootDir, dirName);
                            fileUtils.deleteFileRecursively(dir);
                        }
                    }
                }
            }
        }
    }

    public static File getReportsDir(Context ctx) {
        // Pruning happens on every call, before the current root is resolved.
        clearOtherSimData(ctx);
        File reportsDir = new File(getRootDir(ctx, DataBinding.SIM_BOUND), REPORTS_DIR);
        // mkdir creates only the last level, which works because getRootDir has already created
        // the parent; the result is null if the directory is absent and cannot be made.
        return reportsDir.exists() || reportsDir.mkdir() ? reportsDir : null;
    }

    public static File getRootDir(Context ctx, DataBinding dataBinding) {
        File appFilesDir = ctx.getFilesDir();
        File rootDataDir = new File(appFilesDir, ROOT_DATA_DIR);
        DataBindingUtils dataBindingUtils = new DataBindingUtils();

        File rootDir = new File(rootDataDir, dataBindingUtils.createDataStorageId(ctx, dataBinding));
        // mkdirs creates both the diagnostics level and the id level in one call; the result is
        // null if the directory neither exists nor can be created.
        return rootDir.exists() || rootDir.mkdirs() ? rootDir : null;
    }
}
