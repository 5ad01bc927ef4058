package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.impl.DataContext;

/**
 * Base class for persisted data elements
 */
public abstract class StoredData implements IData {
    /**
     * Zero marks an unassigned id; ORMLite lets the database generate the id when the field holds
     * this value.
     */
    public static final long ID_NOT_SET_VALUE = 0;

    /**
     * allowGeneratedIdInsert lets an id preset through setId be inserted as given instead of
     * generated.
     */
    @DatabaseField(generatedId = true, columnName = IData.COLUMN_NAME_ID, allowGeneratedIdInsert = true)
    public long _id;

    /**
     * Boxed, so an object built with the no-arg constructor has no timestamp until one is set; the
     * column rejects null on save.
     */
    @DatabaseField(canBeNull = false, columnName = IData.COLUMN_NAME_TIMESTAMP)
    public Long timestamp;

    @DatabaseField
    public String simCardId;

    public DataContext dataContext; // this is transient, no need to mark @DatabaseField

    public StoredData() {
    }

    public StoredData(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public IDataContext getContext() {
        // Built on first use from simCardId and then cached, so a later change to simCardId does
        // not refresh it.
        if (dataContext == null) {
            dataContext = buildDataContext();
        }
        return dataContext;
    }

    private DataContext buildDataContext() {
        return new DataContext(simCardId);
    }

    /**
     * @return the id
     */ public long getId() {
        return _id;
    }

    /**
     * @return the timestamp of the moment of data creation
     */
    public long getTimestamp() {
        // Unboxing throws NullPointerException if the timestamp was never set.
        return timestamp;
    }

    @Override
    public String toString() {
        return "StoredData{" +
                "_id=" + _id +
                ", timestamp=" + timestamp +
                ", simCardId='" + simCardId + '\'' +
                ", dataContext=" + dataContext +
                '}';
    }

    /**
     * Optional setter that could be used to "reset" the id set in {@link StoredData}.
     */
    public void resetId() {
        _id = ID_NOT_SET_VALUE;
    }

    /**
     * Optional setter that could be used to set known {@link #_id} to data object.
     * 
     * @param id an updated id value
     */
    public void setId(long id) {
        this._id = id;
    }
}
