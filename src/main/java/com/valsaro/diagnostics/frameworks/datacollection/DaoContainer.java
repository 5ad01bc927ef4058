package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collection of Daos, one per stored data type.
 */
public class DaoContainer implements IDaoContainer {
    /**
     * Shared empty instance: it lists no types, and getDao, putDao and putAll throw.
     */
    public static final DaoContainer EMPTY = new EmptyContainer();
    private final Map<DataType<? extends StoredData>, Dao<? extends StoredData, ?>> map;

    public DaoContainer() {
        map = new HashMap<>();
    }

    /**
     * Set of supported data types.
     */
    @Override
    public Set<DataType<? extends StoredData>> getDataTypes() {
        // Read-only view that still reflects later putDao and putAll calls.
        return Collections.unmodifiableSet(map.keySet());
    }

    /**
     * Returns the {@code Dao} for given data type.
     *
     * @param dataType type of data collected and stored by Dao
     * @param <T>      data type
     * @param <ID>     class of the ID field
     * @return {@code Dao} for the data type
     */
    @Override
    public <T extends StoredData, ID> Dao<T, ID> getDao(DataType<T> dataType) {
        // The cast is unchecked. putDao pairs each key with a Dao of the same T, but ID is not
        // checked, so the caller's ID must match.
        @SuppressWarnings("unchecked")
        Dao<T, ID> dao = (Dao<T, ID>) map.get(dataType);
        Constraints.throwIfNull(dao, "Unknown data type: " + dataType);
        return dao;
    }

    /**
     * Entries already present are overwritten by those of otherContainer.
     */
    public void putAll(DaoContainer otherContainer) {
        map.putAll(otherContainer.map);
    }

    /**
     * Stores a DataCollectionDao wrapper, not the given Dao. A second put for the same type
     * replaces the first.
     */
    public <T extends StoredData> void putDao(DataType<T> dataType, Dao<T, ?> dao) {
        Constraints.throwIfNull(dao, "Dao is null for data type: " + dataType);
        map.put(dataType, new DataCollectionDao<>(dao));
    }

    @Override
    public String toString() {
        return "DaoContainer{" + "map=" + map + '}';
    }

    /**
     * The private constructor keeps EMPTY the only instance.
     */
    public static class EmptyContainer extends DaoContainer {
        private EmptyContainer() {
        }

        @Override
        public Set<DataType<? extends StoredData>> getDataTypes() {
            return Collections.emptySet();
        }

        @Override
        public <T extends StoredData, ID> Dao<T, ID> getDao(DataType<T> dataType) {
            throw new IllegalArgumentException();
        }

        @Override
        public void putAll(DaoContainer otherContainer) {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T extends StoredData> void putDao(DataType<T> dataType, Dao<T, ?> dao) {
            throw new UnsupportedOperationException();
        }
    }
}
