package com.valsaro.diagnostics.devicehealth.storage;

import java.io.File;
import java.io.IOException;

/**
 * Provide methods to interact with TMDD report storage
 */
public interface IReportStorage {
    /**
     * Removes leftover temporary report files and the shared report copies.
     */
    void cleanup();

    /**
     * Server reports currently kept in the reports directory.
     */
    File[] getServerReports();

    File[] getUserReports();

    /**
     * Creates a new temporary report file in the reports directory
     */
    File newTempReportFile() throws IOException;

    /**
     * Stores report on internal storage
     */
    File storeServerReport(File report) throws IOException;

}
