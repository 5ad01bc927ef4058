package com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory;

import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

/**
 * Model that contain activeness for Bluetooth adapter. So model describes that Bluetooth adapter
 * was used in time range. Range created as startedAt and stoppedAt timestamps.
 */
@DatabaseTable(tableName = "BluetoothAdapterActivenessDCF")
public class AdapterActivenessData extends ActivenessData {

    /**
     * Empty constructor to be used by reflection engines.
     */
    @SuppressWarnings("unused")
    public AdapterActivenessData() {

    }

    public AdapterActivenessData(long timeStamp) {
        super(timeStamp);
        // Runs after the base constructor has already stored the value; Java allows no check
        // before super().
        Constraints.throwIfFalse(timeStamp > 0, "timestamp is <= 0");
    }
}
