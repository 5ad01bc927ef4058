/*
 * Writes report payloads to text files under debug_logs through the injected FileUtils. Each file
 * name is built from a timestamp, the per-instance suffix, a sent or not-sent marker, and a result
 * code or exception message. The two-argument saves put a time in the name and pass false as the
 * last saveToExternalFile argument. The one-argument save goes through saveReportFile, which uses
 * a fixed name and passes true.
 */
package com.valsaro.diagnostics.frameworks.report;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import java.io.File;

import javax.inject.Inject;

public class ReportLogger {
    public static final String LOG_DIRECTORY = "debug_logs";
    private static final String REPORT_SENT_SUFFIX = "_SENT";
    private static final String REPORT_NOT_SENT_SUFFIX = "_NOT_SENT";
    private static final TMobileDateFormat dateFormat =
            new TMobileDateFormat("yyyy-MM-dd'T'HH-mm-ss-SSS'Z'");

    @Inject
    public FileUtils fileUtils;

    private final String eventsFileNameSuffix;

    public ReportLogger(String eventsFileNameSuffix) {
        Injection.instance().getComponent().inject(this);
        // A null suffix is stored as an empty string, so a sent report is named
        // debug_logs/<time>__SENT_200.txt and never contains the word null.
        this.eventsFileNameSuffix = (eventsFileNameSuffix != null) ? eventsFileNameSuffix : "";
    }

    public void saveReportDataToFile(String requestBundleEnvelope, boolean isSent) {
        // The code part is always 200 here. With suffix hourly and isSent false, the path is
        // debug_logs/<time>_hourly_NOT_SENT_200.txt.
        String code = "200";
        fileUtils.saveToExternalFile(
                requestBundleEnvelope,
                LOG_DIRECTORY + File.separator
                        + dateFormat.format(System.currentTimeMillis())
                        + "_" + eventsFileNameSuffix
                        + (isSent ? REPORT_SENT_SUFFIX : REPORT_NOT_SENT_SUFFIX)
                        + "_" + code + ".txt", false);
    }

    /**
     * Puts the exception's message where the other variants put the code, so the failure reason
     * shows in the file name.
     */
    public void saveReportDataToFile(String requestBundleEnvelope, Exception e) {
        fileUtils.saveToExternalFile(
                requestBundleEnvelope,
                LOG_DIRECTORY + File.separator
                        + dateFormat.format(System.currentTimeMillis())
                        + "_" + eventsFileNameSuffix
                        + REPORT_NOT_SENT_SUFFIX
                        + "_" + e.getMessage() + ".txt", false);
    }

    public void saveReportDataToFile(String requestBundleEnvelope) {
        String code = "200";
        // No timestamp is added here. With suffix hourly the path is always
        // debug_logs/_hourly_200.txt, so repeated calls target the same file.
        saveReportFile(requestBundleEnvelope, "_" + eventsFileNameSuffix, code);
    }


    public void sendToFile(String detailedContent, String defaultFileName) {
        fileUtils.saveToExternalFile(detailedContent,
                defaultFileName,
                true);
    }

    private void saveReportFile(String requestBundleEnvelope, String suffix,
                                String code) {
        fileUtils.saveToExternalFile(requestBundleEnvelope,
                LOG_DIRECTORY + File.separator + suffix + "_" + code + ".txt",
                true);

    }
}
