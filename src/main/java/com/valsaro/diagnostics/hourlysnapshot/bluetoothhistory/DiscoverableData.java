package com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory;

import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

@DatabaseTable(tableName = DiscoverableData.TABLE_NAME)
public class DiscoverableData extends ActivenessData {

    public static final String TABLE_NAME = "BluetoothDiscoverableDataDCF";

    @SuppressWarnings("unused") // required by ORMLite
    public DiscoverableData() {

    }

    public DiscoverableData(long timestamp) {
        super(timestamp);
        Constraints.throwIfFalse(timestamp > 0, "timestamp is <= 0");
    }

}
