/*
 * File helpers for the app: existence checks in internal, external and cache storage, byte copying
 * and streaming into files, recursive deletion, APK placement in the external storage root,
 * reading whole files or raw resources as text, and a check for known su paths. Several methods
 * only log their outcome through Timber, so a caller that needs the result must check the file
 * again. closeSafely is the cleanup step that the stream-handling methods share in their finally
 * blocks. Only getStringContentFromSdCardFile uses the context field; the static methods take a
 * Context parameter instead.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.StreamedFile;
import com.valsaro.diagnostics.frameworks.tmocommons.network.downloader.exception.ApkAvailabilityException;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class FileUtils {

    @Inject
    public FileUtils(){
        // Asks the app-wide component to inject this object, so an instance made with new gets its
        // @Inject fields without going through FileUtils_Factory.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * hasSUAccess returns true if any one of these paths exists.
     */
    private static final String[] SU_LOOKUP_PATH_ARRAY = {"/system/xbin/su", "/system/bin/su", "/sbin/su", "/system/su",
        "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu",
    };

    /**
     * Chunk size for each read in save: 8 * 1024 = 8192 bytes.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    @Inject
    public Context context;

    /**
     * Removes the app's APK only when the caller's flag says it exists and it still does. It then
     * removes any file with the same name in the external storage root, where getPublicApk writes
     * its copy. Delete results are only logged.
     */
    public static void cleanInstalledApk(String externalApkName, File apkFile, boolean apkFileExists) {
        if (apkFileExists && apkFile.exists()) {
            Timber.i("cleanInstalledApk(), apkFile has been " + apkFile.delete() + " removed.");
        }

        File newPublicApkFile = new File(Environment.getExternalStorageDirectory(), externalApkName);

        if (newPublicApkFile.exists()) {
            Timber.i("cleanInstalledApk(), newPublicApkFile has been " + newPublicApkFile.delete() + " removed.");
        }
    }

    public static boolean isContextFileExists(Context context, String fileName) {
        File fileStreamPath = context.getFileStreamPath(fileName);
        return fileStreamPath != null && fileStreamPath.exists();
    }

    public static boolean isExternalStorageMounted() {
        // Only the fully mounted state counts; read-only or absent media give false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean sdCardFileExists(Context context, String fileName) {
        // Without storage permission the answer is false even if the file is present.
        if (!new PermissionUtil().hasStoragePermissions(context)) {
            Timber.i("hasStoragePermissions - false");
            return false;
        }

        // Android R devices use the app's external cache dir instead of the storage root
        File dir = DeviceUtils.isRDevice() ? context.getExternalCacheDir() : Environment.getExternalStorageDirectory();
        return new File(dir, fileName).exists();
    }

    public void cleanTempFile(File tempFile) {
        if (tempFile.exists()) {
            Timber.i("cleanTempFile(), tempFile has been " + tempFile.delete() + " removed.");
        }
    }

    /**
     * Logs and swallows any close failure, so a finally block can close several streams and none
     * is skipped when an earlier one throws. A null argument is ignored.
     */
    public void closeSafely(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception exc) {
            Timber.e(exc);
        }
    }

    public void copyFile(File src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // A read of 0 or -1 ends the loop. dst is truncated when opened, so it ends up an
            // exact copy of src. Open, read and write failures propagate after both streams are
            // closed.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            closeSafely(in);
            closeSafely(out);
        }
    }

    public void createNewFileWithLog(File file) throws IOException {
        boolean newFileCreated = file.createNewFile();
        Timber.i("%s has been %s created.", file.getName(), newFileCreated ? "" : "not");
    }

    /**
     * Depth first: children are removed before their directory, because File.delete fails on a
     * directory that still has entries. For a dir a holding b.txt and a sub-dir c with d.txt,
     * deletion runs b.txt, d.txt, c, then a; sibling order follows listFiles.
     */
    public void deleteFileRecursively(File file) {
        if (file.isFile()) {
            deleteWithLog(file);
        } else {
            final File[] files = file.listFiles();
            // listFiles returns null on an I/O error; the directory delete is still tried and its
            // result logged.
            if (files != null) {
                for (File child : files) {
                    deleteFileRecursively(child);
                }
            }

            deleteWithLog(file);
        }
    }

    public void deleteWithLog(File file) {
        boolean isDeleted = file.delete();
        Timber.i("%s has been %s deleted.", file.getName(), isDeleted ? "" : "not");
    }

    /**
     * Copies apkFile to a file named externalApkName in the external storage root and returns that
     * file. Open failures and copy failures both surface as ApkAvailabilityException, with the
     * cause logged but not chained.
     */
    public File getPublicApk(String externalApkName, File apkFile) throws ApkAvailabilityException {
        File newPublicApkFile = new File(Environment.getExternalStorageDirectory(), externalApkName);

        // The earlier public copy is deleted first, so a failed open leaves no stale copy behind.
        if (newPublicApkFile.exists()) {
            Timber.i("getPublicApk(), publicApkFile has been " + newPublicApkFile.delete() + " removed.");
        }

        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(apkFile);
            outStream = new FileOutputStream(newPublicApkFile);
        } catch (FileNotFoundException e) {
            closeSafely(inStream);
            closeSafely(outStream);
            Timber.e(e);
            throw new ApkAvailabilityException("Apk file doesn't exist");
        }

        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();

        try {
            // Copies from offset 0 for the full source size in one transferTo call.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            Timber.e(e);
            throw new ApkAvailabilityException("Can't copy apk file to external storage directory");
        } finally {
            closeSafely(inStream);
            closeSafely(outStream);
        }

        return newPublicApkFile;
    }

    @Nullable
    public String getStringContentFromSdCardFile(String fileName) {

        // Reads from the external storage root only, unlike sdCardFileExists, which on Android R
        // looks in the app's external cache dir.
        if (!new PermissionUtil().hasStoragePermissions(context)) {
            return null;
        }

        File dir = Environment.getExternalStorageDirectory();
        File configFile = new File(dir, fileName);

        // A missing file gives null, the same as missing permission, so callers cannot tell the
        // two apart.
        if (!configFile.exists()) {
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(configFile);
        } catch (FileNotFoundException e) {
            Timber.e(e);
        }

        return getStringContentFromLocalFile(fileInputStream);
    }

    /**
     * Opens the raw resource by id and returns its full text through the private reader, which
     * also closes the stream.
     */
    public String getStringContentFromLocalFile(Context context, @RawRes int filePathId) {
        InputStream inputStream = context.getResources().openRawResource(filePathId);

        return getStringContentFromLocalFile(inputStream);
    }

    public boolean hasSUAccess() {
        // Only existence is checked; the first path found returns true.
        for (String path : SU_LOOKUP_PATH_ARRAY) {
            if (new File(path).exists()) {
                return true;
            }
        }

        return false;
    }

    public void mkDirsWithLog(File file) {
        boolean parentCreated = file.mkdirs();
        Timber.i("%s has been %s created.", file.getName(), parentCreated ? "" : "not");
    }

    public boolean saveToExternalFile(String dirName, String fileName, boolean createNewFile) {
        Timber.w("No permission to read/write storage, build type %s", "release");
        return false;
    }

    /**
     * Deletes the old APK, then renames tempFile onto its path. A failed rename is only logged,
     * which can leave no file at apkFile.
     */
    public void replacePrevApkWithNewOne(File apkFile, File tempFile) {
        if (apkFile.exists()) {
            Timber.i("replacePrevApkWithNewOne(), apkFile has been " + apkFile.delete() + " removed.");
        }

        boolean isRenameToApkFile = tempFile.renameTo(apkFile);
        Timber.i("replacePrevApkWithNewOne(), tempFile has been " + isRenameToApkFile + " renamed to apkFile.");
    }

    /**
     * Streams the whole StreamedFile into tempFile in BUFFER_SIZE chunks. Any old tempFile is
     * deleted first, so the result holds only this stream's bytes. Errors propagate after the
     * source, output and buffered streams are closed.
     */
    public void save(StreamedFile streamedFile, File tempFile) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];

        InputStream is = streamedFile.getFileStream();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(is);

        cleanTempFile(tempFile);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);

            int bytesRead;
            do {
                bytesRead = bufferedInputStream.read(buffer);
                // read returns -1 at end of stream; a 0 also ends the loop.
                if (bytesRead > 0) {
                    fos.write(buffer, 0, bytesRead);
                }
            } while (bytesRead > 0);
        } finally {
            closeSafely(is);
            closeSafely(fos);
            closeSafely(bufferedInputStream);
        }
    }

    /**
     * Sends Message to file.
     */
    public void sendToFile(String message, String filePath) {
        try {
            File file = new File(filePath);

            // Creates the missing parent directories and the file before writing. When either
            // already exists, that step just logs "not created".
            File parentFile = new File(file.getParent());
            mkDirsWithLog(parentFile);
            createNewFileWithLog(file);


            FileOutputStream fos = new FileOutputStream(file);

            // Writes the message as UTF-8 and replaces any earlier contents, since the
            // FileOutputStream opens without append.
            Writer out = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

            out.write(message);
            out.close();
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    @Nullable
    private String getStringContentFromLocalFile(@Nullable InputStream inputStream) {
        try {
            return StreamUtils.readFullStream(inputStream);
        } catch (IOException e) {
            Timber.e(e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
