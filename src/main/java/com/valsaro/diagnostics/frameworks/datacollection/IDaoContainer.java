/*
 * Exposes the set of stored data types and, for each DataType, an ORMLite Dao typed by that type.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

import java.util.Set;

public interface IDaoContainer {

    Set<DataType<? extends StoredData>> getDataTypes();
    <T extends StoredData,ID> Dao<T,ID> getDao(DataType<T> type);
}
