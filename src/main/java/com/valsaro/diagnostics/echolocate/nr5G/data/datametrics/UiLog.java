package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Persisted row of what the status bar shows for the 5G connection: the network type label, the
 * data transmission indicator, the antenna bars and the 5G configuration status. The table name
 * comes from the class name.
 */
@DatabaseTable
public class UiLog extends EchoLocateNr5gBaseData {
    @DatabaseField
    private long dataMetricsTimestamp;

    @DatabaseField
    private int networkType;

    @DatabaseField
    private String uiNetworkType;

    @DatabaseField
    private String uiDataTransmission;

    @DatabaseField
    private int uiNumberOfAntennaBars;

    @DatabaseField
    private int ui5gConfigurationStatus;

    /**
     * ORMLite needs this constructor to build instances when reading rows.
     */
    public UiLog() {
    }

    /**
     * Reads each value through the getter of the same name. A null argument leaves numbers at 0
     * and the strings null.
     */
    public UiLog(Object uiLog) {
        if (uiLog != null) {
            Class uiLogClass = FiveGReflectionutil.getclass(uiLog);
            this.networkType = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(uiLogClass, "getNetworkType", uiLog));
            this.dataMetricsTimestamp = Utils.NumberUtils.toLong(FiveGReflectionutil.callMethod(uiLogClass, "getTimestamp", uiLog));
            this.timestamp = this.dataMetricsTimestamp;
            this.uiNetworkType = FiveGReflectionutil.callMethod(uiLogClass, "getUiNetworkType", uiLog);
            this.uiDataTransmission = FiveGReflectionutil.callMethod(uiLogClass, "getUiDataTransmission", uiLog);
            this.uiNumberOfAntennaBars = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(uiLogClass, "getUiNumberOfAntennaBars", uiLog));
            this.ui5gConfigurationStatus = Utils.NumberUtils.toInt(FiveGReflectionutil.callMethod(uiLogClass, "getUi5gConfigurationStatus", uiLog));
        }
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getUiNetworkType() {
        return uiNetworkType;
    }

    public String getUiDataTransmission() {
        return uiDataTransmission;
    }

    public int getUiNumberOfAntennaBars() {
        return uiNumberOfAntennaBars;
    }

    public int getUi5gConfigurationStatus() {
        return ui5gConfigurationStatus;
    }

    /**
     * Returns this class's own column, not the inherited field.
     */
    public long getTimestamp() {
        return dataMetricsTimestamp;
    }

    /**
     * Six entries in field order.
     */
    public List<String> toStringList() {
        List<String> baseData = new ArrayList<>();
        baseData.add(String.valueOf(this.dataMetricsTimestamp));
        baseData.add(String.valueOf(this.networkType));
        baseData.add(String.valueOf(this.uiNetworkType));
        baseData.add(String.valueOf(this.uiDataTransmission));
        baseData.add(String.valueOf(this.uiNumberOfAntennaBars));
        baseData.add(String.valueOf(this.ui5gConfigurationStatus));
        return baseData;
    }
}
