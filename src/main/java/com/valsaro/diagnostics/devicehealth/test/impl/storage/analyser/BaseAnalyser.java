/*
 * Computes storage sizes over root paths that subclasses assign, and sums each figure across all
 * of those roots. Total, free and used sizes come from the block counts that StorageCalculator
 * reports. Category sizes come from walking the standard public subdirectories (music, DCIM,
 * downloads and so on) under each root. getMisc derives the uncategorised remainder by subtracting
 * those category sizes from each root's size.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser;

import android.os.Environment;

import com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.utils.StorageCalculator;

import java.io.File;

public abstract class BaseAnalyser {

    /**
     * When true, getMisc takes a root's size from its block counts. When false, getMisc walks the
     * directory and sums its file sizes.
     */
    public boolean isStorage;
    /**
     * Set by subclass constructors. The summing getters loop over it directly, so it must be
     * non-null before any of them runs, and an empty array makes each of them return 0.
     */
    public String[] paths;

    public abstract String getName();

    private long getAudioUsedSpaceForPath(String path) {
        return 0
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_MUSIC))
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_ALARMS))
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_NOTIFICATIONS))
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_RINGTONES))
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_PODCASTS))
                ;
    }

    private String combinePath(String dir, String child) {
        // Joins with a literal slash and does no normalisation, so a root ending in "/" gives a
        // double slash.
        return dir + "/" + child;
    }

    private long getDownloadsUsedSpaceForPath(String path) {
        return 0
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_DOWNLOADS));
    }

    private long getPicturesAndVideosUsedSpaceForPath(String path) {
        return 0
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_DCIM))
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_MOVIES))
                + StorageCalculator.dirSize(combinePath(path, Environment.DIRECTORY_PICTURES))
                ;
    }

    private long getUsedSpaceForPath(String path) {
        // Used bytes are total bytes minus available bytes, each computed as blocks times block
        // size. For example, 1000 blocks of 4096 bytes with 250 available gives 4,096,000 -
        // 1,024,000 = 3,072,000.
        return StorageCalculator.getBlockCount(path) * StorageCalculator.getBlockSize(path) - StorageCalculator.getAvailableBlocks(path) * StorageCalculator.getBlockSize(path);
    }

    public final long getAudioUsedSpace() {
        long value = 0;
        for (String p : paths) {
            value += getAudioUsedSpaceForPath(p);
        }
        return value;
    }

    public final long getDownloadsUsedSpace() {
        long value = 0;
        for (String p : paths) {
            value += getDownloadsUsedSpaceForPath(p);
        }
        return value;
    }

    public final long getFreeSpace() {
        long value = 0;
        for (String p : paths) {
            value += StorageCalculator.getAvailableBlocks(p) * StorageCalculator.getBlockSize(p);
        }
        return value;
    }

    public long getMisc() {
        long value = 0;

        for (String p : paths) {
            File f = new File(p);
            if (f.isDirectory()) {
                // The remainder is the root's size minus pictures and videos, documents, downloads
                // and audio. For example, 10,000 minus 3,000, 500, 1,000 and 2,000 leaves 3,500.
                // Documents are subtracted here, although no getter in this class reports them,
                // and the result is not clamped at zero.
                value +=
                        (isStorage ? getUsedSpaceForPath(p) : StorageCalculator.dirSize(f.getAbsolutePath()))
                                - getPicturesAndVideosUsedSpaceForPath(p)
                                - StorageCalculator.dirSize(combinePath(p, Environment.DIRECTORY_DOCUMENTS))
                                - getDownloadsUsedSpaceForPath(p)
                                - getAudioUsedSpaceForPath(p);
            } else

            {
                // A path that is not a directory, whether a plain file or a path that does not
                // exist, adds its own file size instead.
                value += StorageCalculator.fileSize(f.getAbsolutePath());
            }
        }
        return value;
    }

    public final String[] getPaths() {
        // Returns a copy of the array so callers cannot change the analyser's roots; a null array
        // stays null.
        return paths != null ? paths.clone() : null;
    }

    public final long getPicturesAndVideosUsedSpace() {
        long value = 0;
        for (String p : paths) {
            value += getPicturesAndVideosUsedSpaceForPath(p);
        }
        return value;
    }

    public final long getTotalSpace() {
        long value = 0;
        for (String p : paths) {
            value += StorageCalculator.getBlockCount(p) * StorageCalculator.getBlockSize(p);
        }
        return value;
    }

    public final long getUsedSpace() {
        long value = 0;
        for (String p : paths) {
            value += getUsedSpaceForPath(p);
        }
        return value;
    }
}
