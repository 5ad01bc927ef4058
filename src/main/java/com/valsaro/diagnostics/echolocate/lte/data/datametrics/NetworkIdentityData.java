/*
 * ORMLite entity for the NetworkIdentityDataDCF table, recording network and cell identifiers.
 * Values are kept for the PCell, SCell and SCell2 cells, together with mcc, mnc, tac and a Wi-Fi
 * connection flag. The identifiers are stored as Strings, so they are persisted as text exactly as
 * supplied.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NetworkIdentityDataDCF")
public class NetworkIdentityData extends BaseDataMetricsData {

    /**
     * Because these are Strings, text such as "01" keeps its leading zero, which an Integer column
     * would drop.
     */
    @DatabaseField
    private String mnc;

    @DatabaseField
    private String mcc;

    /**
     * The pci, lac and cid fields each come in three versions, suffixed PCell, SCell and SCell2. A
     * cell that is not present leaves its three fields null.
     */
    @DatabaseField
    private String pciPCell;


    @DatabaseField
    private String pciSCell;

    @DatabaseField
    private String pciSCell2;

    @DatabaseField
    private String lacPCell;

    @DatabaseField
    private String lacSCell;

    @DatabaseField
    private String lacSCell2;

    @DatabaseField
    private String cidPCell;

    @DatabaseField
    private String cidSCell;

    @DatabaseField
    private String cidSCell2;

    @DatabaseField
    private String tac;

    /**
     * A Boolean wrapper rather than a primitive boolean, so the column can be NULL when the
     * connection state was not recorded, instead of defaulting to false.
     */
    @DatabaseField
    private Boolean isWifiConnected;

    public String getCidPCell() {
        return cidPCell;
    }

    public String getCidSCell() {
        return cidSCell;
    }

    public String getCidSCell2() {
        return cidSCell2;
    }

    /**
     * The getter and setter names include "Is". ORMLite reads and writes the field directly by
     * default, so the column name follows the field name, isWifiConnected.
     */
    public Boolean getIsWifiConnected() { return isWifiConnected; }

    public String getLacPCell() {
        return lacPCell;
    }

    public String getLacSCell() {
        return lacSCell;
    }

    public String getLacSCell2() {
        return lacSCell2;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getPciPCell() { return pciPCell; }

    public String getPciSCell() {
        return pciSCell;
    }

    public String getPciSCell2() {
        return pciSCell2;
    }

    public String getTac() {
        return tac;
    }

    public void setCidPCell(String cidPCell) {
        this.cidPCell = cidPCell;
    }

    public void setCidSCell(String cidSCell) {
        this.cidSCell = cidSCell;
    }

    public void setCidSCell2(String cidSCell2) {
        this.cidSCell2 = cidSCell2;
    }

    public void setIsWifiConnected(Boolean isWifiConnected) { this.isWifiConnected = isWifiConnected; }

    public void setLacPCell(String lacPCell) {
        this.lacPCell = lacPCell;
    }

    public void setLacSCell(String lacSCell) {
        this.lacSCell = lacSCell;
    }

    public void setLacSCell2(String lacSCell2) {
        this.lacSCell2 = lacSCell2;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setPciPCell(String pciPCell) { this.pciPCell = pciPCell; }

    public void setPciSCell(String pciSCell) {
        this.pciSCell = pciSCell;
    }

    public void setPciSCell2(String pciSCell2) {
        this.pciSCell2 = pciSCell2;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    /**
     * Used by ORMLite to create instances while reading rows.
     */
    public NetworkIdentityData() {
    }

    /**
     * Associates the row with dataId through the superclass. All identifier fields start as null.
     */
    public NetworkIdentityData(long dataId) {
        super(dataId);
    }
}
