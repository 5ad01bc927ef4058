/*
 * ORMLite entity for the CommonRfConfigurationDataDCF table, recording one snapshot of RF
 * configuration values. The snapshot is the APN name as text plus nine Integer codes, alongside
 * the inherited timestamp and network type. Callers fill it through the setters, and ORMLite
 * persists each annotated field as a column.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CommonRfConfigurationDataDCF")
public class CommonRfConfigurationData extends BaseDataMetricsData {

    /**
     * apnName is the only text column here. Every other field is an Integer, so a value that is
     * not known should be left null rather than set to 0, because 0 is stored as a real value.
     */
    @DatabaseField
    private String apnName;

    @DatabaseField
    private Integer lteuLaa;

    @DatabaseField
    private Integer rrcState;

    @DatabaseField
    private Integer transmissionMode;

    /**
     * The Tx and Rx antenna configurations are separate columns, so either one can be null while
     * the other is set.
     */
    @DatabaseField
    private Integer antennaConfigurationTx;

    @DatabaseField
    private Integer antennaConfigurationRx;

    @DatabaseField
    private Integer pccSchedulingRate;

    @DatabaseField
    private Integer crsIc;

    @DatabaseField
    private Integer feIcic;

    @DatabaseField
    private Integer receiverDiversity;


    /**
     * Accessors are ordered alphabetically. None of them validates or converts anything, so any
     * range a value has comes only from the code that calls the setters.
     */
    public Integer getAntennaConfigurationRx() {
        return antennaConfigurationRx;
    }

    public Integer getAntennaConfigurationTx() {
        return antennaConfigurationTx;
    }

    public String getApnName() {
        return apnName;
    }

    public Integer getCrsIc() {
        return crsIc;
    }

    public Integer getFeIcic() {
        return feIcic;
    }

    public Integer getLteuLaa() {
        return lteuLaa;
    }

    public Integer getPccSchedulingRate() {
        return pccSchedulingRate;
    }

    public Integer getReceiverDiversity() {
        return receiverDiversity;
    }

    public Integer getRrcState() {
        return rrcState;
    }

    public Integer getTransmissionMode() {
        return transmissionMode;
    }

    public void setAntennaConfigurationRx(Integer antennaConfigurationRx) {
        this.antennaConfigurationRx = antennaConfigurationRx;
    }

    public void setAntennaConfigurationTx(Integer antennaConfigurationTx) {
        this.antennaConfigurationTx = antennaConfigurationTx;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public void setCrsIc(Integer crsIc) {
        this.crsIc = crsIc;
    }

    public void setFeIcic(Integer feIcic) {
        this.feIcic = feIcic;
    }

    public void setLteuLaa(Integer lteuLaa) {
        this.lteuLaa = lteuLaa;
    }

    public void setPccSchedulingRate(Integer pccSchedulingRate) {
        this.pccSchedulingRate = pccSchedulingRate;
    }

    public void setReceiverDiversity(Integer receiverDiversity) {
        this.receiverDiversity = receiverDiversity;
    }

    public void setRrcState(Integer rrcState) {
        this.rrcState = rrcState;
    }

    public void setTransmissionMode(Integer transmissionMode) {
        this.transmissionMode = transmissionMode;
    }

    /**
     * Required by ORMLite to create an instance before it fills in the fields from a row.
     */
    public CommonRfConfigurationData() {
    }

    /**
     * Passes dataId to the superclass. The RF fields stay null until they are set.
     */
    public CommonRfConfigurationData(long dataId) {
        super(dataId);
    }

}
