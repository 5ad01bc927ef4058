package com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

@DatabaseTable(tableName = ConnectionData.TABLE_NAME)
public class ConnectionData extends ActivenessData {

    public static final String TABLE_NAME = "BluetoothConnectionDataDCF";

    public static final String COLUMN_NAME_DEVICE = "device";

    @SuppressWarnings("unused")
    @DatabaseField(columnName = COLUMN_NAME_DEVICE,
            foreign = true,
            foreignAutoCreate = true,
            foreignAutoRefresh = true)
    public BluetoothDeviceData device;

    @DatabaseField
    public long duration;

    @SuppressWarnings("unused") // required by ORMLite
    public ConnectionData() {

    }

    public ConnectionData(long timestamp) {
        super(timestamp);
        Constraints.throwIfFalse(timestamp > 0, "timestamp is <= 0");
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public ActivenessData setStopTime(long stopTime) {
        super.setStopTime(stopTime);
        duration = stoppedAt - startedAt;
        return this;
    }

}
