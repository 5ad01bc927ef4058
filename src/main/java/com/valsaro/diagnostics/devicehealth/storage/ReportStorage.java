/*
 * Keeps diagnostic report files in a reports directory obtained from AppFiles and in a
 * shared_reports folder under the app cache directory. storeServerReport copies a report in under
 * a name made from the current millisecond time plus the server suffix, then trims server reports
 * to the newest 100 by last-modified time. getServerReports and getUserReports list non-empty
 * files by suffix. newTempReportFile creates scratch files in the same directory, and cleanup
 * later deletes those along with each entry of the shared folder. The nested filters and the
 * comparator hold the selection and ordering rules the trimming depends on.
 */
package com.valsaro.diagnostics.devicehealth.storage;

import android.content.Context;
import android.os.Environment;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.AppFiles;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ReportStorage implements IReportStorage {

    private static final int BUFFER_SIZE = 32 * 1024;

    // store the latest X reports & delete all the others
    private static final int SERVER_REPORT_CAPACITY = 100;
    private static final int USER_REPORT_CAPACITY = 7;
    private static final File[] EMPTY_FILES = {};
    private static final String SERVER_REPORT_FILE_SUFFIX = ".server-report";
    private static final String USER_REPORT_FILE_SUFFIX = ".html";

    private static final String TEMP_FILE_PREFIX = "__f";
    private static final String TEMP_FILE_SUFFIX = ".temp";


    public static final String SHARED_REPORTS_DIR_NAME = "shared_reports";
    // public dir to export reports
    private static final String TMDD_REPORTS_DIR_NAME = "tmdd-reports";

    private static final boolean EXPORT_REPORTS = false;


    @Inject
    public Context context;

    @Inject
    public FileUtils fileUtils;

    // folder to keep the reports
    private final File filesFolder;
    private final File sharedReportsDir;

    /**
     * The injection call must run before context is read, because context and fileUtils are
     * field-injected and are still null until then. filesFolder and sharedReportsDir are fixed
     * here, so setting context again afterwards does not move them.
     */
    @Inject
    public ReportStorage() {
        // ensure we're fetching this instances's deps
        Injection.instance().getComponent().inject(this);
        filesFolder = AppFiles.getReportsDir(context);
        final File cacheDir = context.getCacheDir();
        sharedReportsDir = new File(cacheDir, SHARED_REPORTS_DIR_NAME);
    }

    private void deleteFiles(File[] files) {
        if (files != null) {
            for (File file : files) {
                fileUtils.deleteWithLog(file);
            }
        }
    }

    /**
     * Deletes exactly the files that getOutdatedFiles selects and logs each one first, so the log
     * shows which reports were dropped.
     */
    private void deleteOutdatedFiles(FileFilter fileFilter, int maxCapacity) {
        final List<File> outdatedFiles = getOutdatedFiles(fileFilter, maxCapacity);
        for (File file : outdatedFiles) {
            logFileProperties("---> outdatedFiles", file);
            fileUtils.deleteWithLog(file);
        }
    }

    // copy the report to external storage
    private void exportReport(File fileHtml) {
        PermissionUtil permissionUtil = new PermissionUtil();
        if (!permissionUtil.hasStoragePermissions(context)) {
            Timber.i("hasStoragePermissions - false");
            return;
        }

        final File rootDir = DeviceUtils.isRDevice() ? context.getExternalCacheDir() : Environment.getExternalStorageDirectory();
        final File tmddDir = new File(rootDir, TMDD_REPORTS_DIR_NAME);
        if(!tmddDir.exists()) {
            fileUtils.mkDirsWithLog(tmddDir);
        }

        File destFile = new File(tmddDir, fileHtml.getName());

        try {
            fileUtils.copyFile(fileHtml, destFile);
            Timber.i("report exported to " + destFile.getAbsolutePath());
        } catch (IOException e) {
            Timber.e(e);
            Timber.e("couldn't export report to SD card");
        }
    }

    /**
     * listFiles returns null when the folder is not a readable directory or on an I/O error. Both
     * that case and a null folder become the shared empty array, so callers can iterate without a
     * null check.
     */
    private File[] getFiles(FileFilter fileFilter) {
        final File[] files = filesFolder == null ? null : filesFolder.listFiles(fileFilter);
        return files == null ? EMPTY_FILES : files;
    }

    /**
     * The list is sorted oldest first, so the leading elements are the ones to drop. For example,
     * 103 matching files with capacity 100 give subList(0, 3), which holds the three oldest. With
     * 100 or fewer files the result is empty.
     */
    private List<File> getOutdatedFiles(FileFilter fileFilter, int maxCapacity) {
        final List<File> files = Arrays.asList(getFiles(fileFilter));
        Collections.sort(files, new FileDateReverseComparator());
        return files.size() > maxCapacity ? files.subList(0, files.size() - maxCapacity) : Collections.<File>emptyList();
    }

    public static void logFileProperties(String message, File file) {
        Timber.i("F-" + message + "," + file.getName() + "," + file.length() +
                " bytes" +", in path \n" + file);
    }

    /**
     * Two reports stored in the same millisecond with the same suffix would get the same name.
     */
    private File storeNewReport(File report, String fileSuffix) throws IOException {
        // name the file after the current time

        final String filename = String.valueOf(System.currentTimeMillis()) + fileSuffix;
        final File dest = new File(filesFolder, filename);
        fileUtils.copyFile(report, dest);
        return dest;
    }

    // ------------------ Implementation -----------------

    @Override
    public void cleanup() {
        // filesFolder may be null here. TempFileFilter only matches non-empty files ending in
        // .temp.
        deleteFiles(filesFolder != null ? filesFolder.listFiles(new TempFileFilter()) : null);

        if (sharedReportsDir.exists()) {
            deleteFiles(sharedReportsDir.listFiles());
        }
    }

    @Override
    public File[] getServerReports() {
        return getFiles(new ServerReportFileFilter());
    }


    @Override
    public File[] getUserReports() {
        return getFiles(new UserReportFileFilter());
    }


    @Override
    public File newTempReportFile() throws IOException {
        // createTempFile requires a prefix of at least three characters, which "__f" meets. It
        // inserts a unique part between the prefix and ".temp". A null filesFolder makes it fall
        // back to the system temp directory.
        return File.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX, filesFolder);
    }

    @Override
    public File storeServerReport(File report) throws IOException {
        final File dest = storeNewReport(report, SERVER_REPORT_FILE_SUFFIX);
        logFileProperties("new server report saved to", dest);
        // Trimming runs after the copy, so the new report counts toward the 100. It survives
        // unless 100 other server reports have a later last-modified time.
        deleteOutdatedFiles(new ServerReportFileFilter(), SERVER_REPORT_CAPACITY);
        return dest;
    }

    /**
     * Orders files by ascending lastModified, oldest first. Long.compare avoids the overflow that
     * subtracting the two timestamps could cause.
     */
    public static final class FileDateReverseComparator implements Comparator<File>, Serializable {
        private static final long serialVersionUID = 4914930716871402993L;

        /**
         * The private constructor means only ReportStorage itself creates these comparators.
         */
        private FileDateReverseComparator() {}

        @Override
        public int compare(File lha, File rha) {
            return Long.compare(lha.lastModified(), rha.lastModified());
        }
    }

    public static abstract class AbstractReportFileFilter implements FileFilter {

        private final String fileSuffix;

        public AbstractReportFileFilter(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        @Override
        public boolean accept(File file) {
            // Matches on the ending of the full path and requires a positive length. File.length
            // returns 0 for both missing and empty files, so empty reports are never listed,
            // counted toward capacity or trimmed.
            return file.getAbsolutePath().endsWith(fileSuffix) && file.length() > 0;
        }
    }

    public static final class ServerReportFileFilter extends AbstractReportFileFilter {
        public ServerReportFileFilter() {
            super(SERVER_REPORT_FILE_SUFFIX);
        }
    }

    public static final class UserReportFileFilter extends AbstractReportFileFilter {
        public UserReportFileFilter() {
            super(USER_REPORT_FILE_SUFFIX);
        }
    }

    public static final class TempFileFilter extends AbstractReportFileFilter {
        public TempFileFilter() {
            super(TEMP_FILE_SUFFIX);
        }
    }


}
