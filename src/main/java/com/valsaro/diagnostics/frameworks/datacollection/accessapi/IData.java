package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

/**
 * Represents interface to access basic information about any data element
 */
public interface IData {
    /**
     * A column name for {@link IData#getId()}
     * 
     * @see com.j256.ormlite.field.DatabaseField#columnName
     */
    String COLUMN_NAME_ID = "id";
    
    /**
     * A column name for {@link IData#getTimestamp()}
     * 
     * @see com.j256.ormlite.field.DatabaseField#columnName
     */
    String COLUMN_NAME_TIMESTAMP = "timestamp";
    
    /**
     * @return the ID of {@link IData Data element object} in database.
     */
    long getId();

    /**
     * @return timestamp of event of data element creation
     */
    long getTimestamp();

    /**
     * @return a context of data element creation
     */
    IDataContext getContext();
}
