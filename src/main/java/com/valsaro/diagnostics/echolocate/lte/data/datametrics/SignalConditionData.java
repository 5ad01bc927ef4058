/*
 * ORMLite entity for the SignalConditionDataDCF table, holding signal measurements for up to three
 * cells. It also carries two extra Integer values, lteUlHeadroom and rachPower. The four measures
 * rsrp, rsrq, rssi and sinr each appear three times: with no suffix, with SCell, and with SCell2.
 * Every value is an Integer that is written as supplied.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SignalConditionDataDCF")
public class SignalConditionData extends BaseDataMetricsData {

    /**
     * The four unsuffixed measures form one group, followed by the SCell group and then the SCell2
     * group. A cell without readings leaves its group of four null.
     */
    @DatabaseField
    private Integer rsrp;

    @DatabaseField
    private Integer rsrq;

    @DatabaseField
    private Integer rssi;

    /**
     * Every measure is an Integer, so a reading that has a fractional part must be converted by
     * the caller before the setter is called. This class does no rounding.
     */
    @DatabaseField
    private Integer sinr;

    @DatabaseField
    private Integer rsrpSCell;

    @DatabaseField
    private Integer rsrqSCell;

    @DatabaseField
    private Integer rssiSCell;

    @DatabaseField
    private Integer sinrSCell;

    @DatabaseField
    private Integer rsrpSCell2;

    @DatabaseField
    private Integer rsrqSCell2;

    @DatabaseField
    private Integer rssiSCell2;

    @DatabaseField
    private Integer sinrSCell2;

    /**
     * These two are single values that do not repeat per cell.
     */
    @DatabaseField
    private Integer lteUlHeadroom;

    @DatabaseField
    private Integer rachPower;

    /**
     * Accessors are sorted alphabetically and have no side effects. A null passed to a setter is
     * stored as NULL.
     */
    public Integer getLteUlHeadroom() {
        return lteUlHeadroom;
    }

    public Integer getRachPower() {
        return rachPower;
    }

    public Integer getRsrp() {
        return rsrp;
    }

    public Integer getRsrpSCell() {
        return rsrpSCell;
    }

    public Integer getRsrpSCell2() {
        return rsrpSCell2;
    }

    public Integer getRsrq() {
        return rsrq;
    }

    public Integer getRsrqSCell() {
        return rsrqSCell;
    }

    public Integer getRsrqSCell2() {
        return rsrqSCell2;
    }

    public Integer getRssi() {
        return rssi;
    }

    public Integer getRssiSCell() {
        return rssiSCell;
    }

    public Integer getRssiSCell2() {
        return rssiSCell2;
    }

    public Integer getSinr() {
        return sinr;
    }

    public Integer getSinrSCell() {
        return sinrSCell;
    }

    public Integer getSinrSCell2() {
        return sinrSCell2;
    }


    public void setLteUlHeadroom(Integer lteUlHeadroom) {
        this.lteUlHeadroom = lteUlHeadroom;
    }

    public void setRachPower(Integer rachPower) {
        this.rachPower = rachPower;
    }

    public void setRsrp(Integer rsrp) {
        this.rsrp = rsrp;
    }

    public void setRsrpSCell(Integer rsrpSCell) {
        this.rsrpSCell = rsrpSCell;
    }

    public void setRsrpSCell2(Integer rsrpSCell2) {
        this.rsrpSCell2 = rsrpSCell2;
    }

    public void setRsrq(Integer rsrq) {
        this.rsrq = rsrq;
    }

    public void setRsrqSCell(Integer rsrqSCell) {
        this.rsrqSCell = rsrqSCell;
    }

    public void setRsrqSCell2(Integer rsrqSCell2) {
        this.rsrqSCell2 = rsrqSCell2;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setRssiSCell(Integer rssiSCell) {
        this.rssiSCell = rssiSCell;
    }

    public void setRssiSCell2(Integer rssiSCell2) {
        this.rssiSCell2 = rssiSCell2;
    }

    public void setSinr(Integer sinr) {
        this.sinr = sinr;
    }

    public void setSinrSCell(Integer sinrSCell) {
        this.sinrSCell = sinrSCell;
    }

    public void setSinrSCell2(Integer sinrSCell2) {
        this.sinrSCell2 = sinrSCell2;
    }

    /**
     * No-argument constructor required by ORMLite when it reads rows back.
     */
    public SignalConditionData() {

    }

    /**
     * Passes dataId to the superclass. All fourteen signal fields start as null.
     */
    public SignalConditionData(long dataId) {
        super(dataId);
    }
}
