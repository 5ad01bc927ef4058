/*
 * ORMLite entity for a Bluetooth device identified by its name and MAC address together.
 * BluetoothDefaultModule finds or creates one row per pair and links connection rows to it. equals
 * and hashCode use the same two fields, so a transient instance built from intent data compares
 * equal to the stored device.
 */
package com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash.HashUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.Collection;

@DatabaseTable(tableName = "BluetoothDeviceDataDCF")
public class BluetoothDeviceData extends StoredData {

    public static final String TABLE_COLUMN_NAME_NAME = "name";
    public static final String TABLE_COLUMN_NAME_MAC = "mac";
    public static final String DEVICE_NAME_UNKNOWN = "unknown";

    /**
     * uniqueCombo on both columns makes the name and MAC pair unique, not each column alone, so
     * one MAC may appear under several names.
     */
    @DatabaseField(columnName = TABLE_COLUMN_NAME_NAME, uniqueCombo = true, canBeNull = false)
    public String name;

    @DatabaseField(columnName = TABLE_COLUMN_NAME_MAC, uniqueCombo = true, canBeNull = false)
    public String mac;

    /**
     * Filled by ORMLite from the ConnectionData rows that reference this device; it is not set by
     * either constructor.
     */
    @ForeignCollectionField
    public Collection<ConnectionData> connections;

    /**
     * No-arg constructor used by ORMLite to build instances when reading rows.
     */
    public BluetoothDeviceData() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class is compared, so an instance of a subclass is never equal to this class.
        if (getClass() != obj.getClass())
            return false;
        BluetoothDeviceData other = (BluetoothDeviceData) obj;
        return Utils.isEqual(mac, other.mac) && Utils.isEqual(name, other.name);
    }

    @Override
    public int hashCode() {
        return HashUtil.getHashCode(mac, name);
    }

    public BluetoothDeviceData(String mac, String name, long occurrenceTime) {
        super(occurrenceTime);
        // Rejects null up front, in line with canBeNull = false on both columns.
        this.name = Constraints.throwIfNull(name, "device name can't be null");
        this.mac = Constraints.throwIfNull(mac, "device mac address can't be null");
    }
}
