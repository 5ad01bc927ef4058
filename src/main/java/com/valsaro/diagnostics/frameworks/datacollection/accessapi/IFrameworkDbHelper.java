package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Entry point for data collection storage: hands out ORMLite DAOs per DataType and takes the
 * listener that creates or upgrades tables.
 */
public interface IFrameworkDbHelper {
    /**
     * @return an entry point to DAO that will provide an access to the table with specified class.
     * 
     * @param dataType a DataType that represens a logical table and can be used to create differently
     *        tagged data instances of the same data class
     * 
     * @param <T> data element type
     * @param <D> data element id type
     */
    <T extends StoredData, D> Dao<T, D> getDao(DataType<T> dataType) throws SQLException;

    /**
     * Internal method to allow db tables creation
     *
     * @param listener an instance of {@link IDbListener} that will be notified upon database creation or upgrade
     */
    void setListener(IDbListener listener);
}
