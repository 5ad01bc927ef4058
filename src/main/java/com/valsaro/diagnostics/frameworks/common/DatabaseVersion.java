package com.valsaro.diagnostics.frameworks.common;

/**
 * Holds the database version to create.
 */
public class DatabaseVersion {

    /**
     * The only place this version number is set; getCurrentVersion returns it unchanged.
     */
    private static final int CURRENT_DB_VERSION = 788;

    /***
     * Method to get the latest version of the DB.
     *
     * @return current DB version
     */
    public static int getCurrentVersion() {
        return CURRENT_DB_VERSION;
    }
}
