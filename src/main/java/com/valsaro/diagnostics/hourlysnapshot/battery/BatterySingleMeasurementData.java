/*
 * One battery sample, stored as a row of BatterySingleMeasurementDataDCF through ORMLite. The main
 * constructor turns raw BatteryManager extras into charging and full flags, a charger type name
 * and a 0–100 percent level. BatteryModule reads these through the getters to drive its charging
 * state machine and drain records.
 */
package com.valsaro.diagnostics.hourlysnapshot.battery;

import android.os.BatteryManager;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

import java.util.Date;

import timber.log.Timber;

@DatabaseTable (tableName = "BatterySingleMeasurementDataDCF")
public class BatterySingleMeasurementData extends HsReportBaseData {

    // No-argument constructor for ORMLite to build rows read from the table.
    public BatterySingleMeasurementData() {}

    public BatterySingleMeasurementData(long timestamp) {
        super(timestamp);
    }

    public BatterySingleMeasurementData(int batteryStatus, int pluggedFlag,
                                        int voltage, int level, int scale,
                                        long currentlyProcessedEventTimeStamp){
        super(currentlyProcessedEventTimeStamp);

        // Each flag comes from the status code alone; plug state does not affect isCharging.
        final boolean isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING;
        final boolean isFull = batteryStatus == BatteryManager.BATTERY_STATUS_FULL;

        setIsCharging(isCharging);
        setFull(isFull);

        String chargerType;
            switch (pluggedFlag) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    chargerType = ChargeSource.AC.toString();
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    chargerType = ChargeSource.USB.toString();
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    chargerType = ChargeSource.WIRELESS.toString();
                    break;
                default:
                    // Positive plug values other than the three named ones map to ANY; 0 and the
                    // missing-value -1 map to NOT_CHARGING.
                    chargerType = pluggedFlag > 0 ? ChargeSource.ANY.toString() : ChargeSource.NOT_CHARGING.toString();
                    break;
            }

        setVoltage(voltage);

        // Multiplies before dividing so integer math keeps precision: level 45 of scale 100 gives
        // 45, and level 1 of scale 3 gives 100/3 = 33.
        batteryLevel = 100 * level / scale;
        this.chargerType = chargerType;
    }

    public enum ChargeSource {
        NOT_CHARGING,
        AC,
        USB,
        WIRELESS,
        ANY
    }
    @DatabaseField
    public int voltage;

    // Exposed so queries can name this column.
    public static final String COLUMN_NAME_IS_CHARGING = "isCharging";
    @DatabaseField(columnName = COLUMN_NAME_IS_CHARGING)
    public boolean isCharging;

    @DatabaseField
    public boolean isFull;

    @DatabaseField
    public int batteryLevel;    // 0 - 100 in percent

    @DatabaseField
    public String chargerType; //power source type

    public void setVoltage(final int voltage) {
        this.voltage = voltage;
    }

    public void setIsCharging(final boolean isCharging) {
        this.isCharging = isCharging;
    }

    public void setFull(final boolean isFull) {
        this.isFull = isFull;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getChargeSource() {
        return chargerType;
    }

    public boolean getIsCharging() {
        return isCharging;
    }

    public boolean getIsFull() {
        return isFull;
    }

    public int getVoltage() {
        return voltage;
    }

    public void printData(String prefix){
        String deviceDate = "UNKNOWN";
        // A getTimestamp that throws AssertionError is treated as an unset time, and the log shows
        // UNKNOWN.
        try{
            deviceDate = new Date(getTimestamp()).toString();
        } catch (AssertionError e){
            //do nothing -timestamp not set
        }
        String output = "BatterySingleMeasurementData, " +
                        "isCharging: "  + isCharging + "\n" +
                        "isFull "       + isFull + "\n" +
                        "source:"     + chargerType + "\n" +
                        "Battery level " + Integer.toString(batteryLevel) + "%\n" +
                        "Voltage = " + Integer.toString(voltage) + "\n" +
                        "Device time: " + deviceDate
                ;
        Timber.i("%s %s", prefix, output);
    }
    @Override
    public String toString() {
        return ToStringUtil.toString(this);
    }
}
