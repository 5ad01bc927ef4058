/*
 * Measures disk usage of files and directory trees in whole filesystem blocks. It uses StatFs to
 * learn the block size, free block count and total block count of the filesystem that holds a
 * path. dirSize(String) and fileSize look up the block size for the path and round each file
 * length up to a multiple of it. dirSize(File, long) walks the tree breadth-first with a queue
 * instead of recursing. Empty or missing paths give 0, and StatFs failures are logged and also
 * give 0.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.storage.analyser.utils;

import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.util.LinkedList;

import timber.log.Timber;

public final class StorageCalculator {

    private static final int DIR_NOT_EXIST_ERROR = 0;

    private StorageCalculator() {
        throw new IllegalAccessError("Utility class");
    }

    /**
     * An empty path, a path that does not exist and an empty directory all return 0, so callers
     * cannot tell them apart.
     */
    public static long dirSize(String path) {
        if (!TextUtils.isEmpty(path)) {
            final File dir = new File(path);
            if (dir.exists()) {
                return dirSize(dir, getBlockSize(path));
            }
        }
        return DIR_NOT_EXIST_ERROR;
    }

    /**
     * The mask rounding only works when blockSize is a power of two. For example, with 4096 a
     * 5000-byte file counts as 8192 and a 0-byte file counts as 0. A block size of 0, which
     * getBlockSize returns on failure, makes every file count as 0. Directories add nothing of
     * their own, and a directory whose listing comes back null is skipped.
     */
    public static long dirSize(File dir, long blockSize) {
        long result = 0;
        // Queue of directories, no recursion
        final LinkedList<File> dirQueue = new LinkedList<>();
        dirQueue.add(dir);
        while (!dirQueue.isEmpty()) {
            // Take the next directory from the head of the queue
            File[] filesList = dirQueue.remove().listFiles();
            if (filesList != null) {
                for (File child : filesList) { // Checking all members
                    if (child.isDirectory()) // If it is the directory, add to the queue
                        dirQueue.add(child);
                    else {
                        // Round the file length up to a whole number of blocks
                        result += (child.length() + blockSize - 1) & ~(blockSize - 1);
                    }
                }
            }
        }
        return result;
    }

    /**
     * This uses the same rounding as dirSize; for example, a 4097-byte file on 4096-byte blocks
     * gives 8192.
     */
    public static long fileSize(String path) {
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            if (file.exists()) {
                final long blockSize = getBlockSize(path);
                // Round the file length up to a whole number of blocks
                return ~(blockSize - 1) & (file.length() + blockSize - 1);
            }
        }
        return DIR_NOT_EXIST_ERROR;
    }

    /**
     * Each of the three StatFs helpers builds a new StatFs for the path. An
     * IllegalArgumentException from StatFs is logged and turned into 0, so a failure looks the
     * same as a real zero.
     */
    public static long getAvailableBlocks(String path) {
        try {
            return new StatFs(path).getAvailableBlocksLong();
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return 0;
        }
    }

    public static long getBlockSize(String path) {
        try {
            return new StatFs(path).getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return 0;
        }
    }

    public static long getBlockCount(String path) {
        try {
            return new StatFs(path).getBlockCountLong();
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return 0;
        }
    }
}
