package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

/**
 * An interface that will be provided to {@link IDbListener} to allow table creation.
 */
public interface IDataCollectionDbHelper {

    /**
     * Create a tables with type specified in {@link DataType}
     *
     * @param dataType a data type
     * @param <T> type of data element
     */
    <T extends StoredData> void create(DataType<T> dataType);


    /**
     * Creates a table {@link #create(DataType)} if it doesn't already exist.
     *
     * @param dataType a data type
     * @param <T> type of data element
     */
    <T extends StoredData> void createIfNotExists(DataType<T> dataType);

    /**
     * Clear all entries from persisted {@link DataType}
     *
     * @param dataType a data type
     * @param <T> type of data element
     */
    <T extends StoredData> void clearTable(DataType<T> dataType);
}
