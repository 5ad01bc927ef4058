package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

/**
 * Database lifecycle listener that should be set through
 * {@link IFrameworkDbHelper#setListener(IDbListener)}
 * and will be notified in case of database creation and upgrade
 */
public interface IDbListener {
    /**
     * A callback method that gets called when the database is first created.
     *
     * @param dataCollectionDbHelper an instance of data collection db helper - an object that
     *                               will provide a data collection facilities to operate db.
     */
    void onCreateDatabase(IDataCollectionDbHelper dataCollectionDbHelper);

    /**
     * A callback method that gets called when the database needs to be upgraded.
     * The implementation should use this method to drop tables, add tables, or do anything else it
     * needs to upgrade to the new schema version.
     * <p/>
     * <p>
     * If you add new columns you can use ALTER TABLE to insert them into a live table.
     * If you rename or remove columns, you can use ALTER TABLE to rename the old table,
     * then create the new table and then populate the new table with the contents of
     * the old table.
     * </p><p>
     * This method executes within a transaction.  If an exception is thrown, all changes
     * will automatically be rolled back.
     * </p>
     *
     * @param dataCollectionDbHelper an instance of data collection db helper - an object that
     *                               will provide a data collection facilities to operate db.
     * @param oldVersion             The old database version.
     * @param newVersion             The new database version.
     */
    void onUpgradeDatabase(IDataCollectionDbHelper dataCollectionDbHelper, int oldVersion, int newVersion);
}
