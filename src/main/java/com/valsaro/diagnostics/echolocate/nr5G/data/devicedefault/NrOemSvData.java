/*
 * Keeps the device's software and build version strings as one ORMLite row in table
 * NrOemSvDataDCF. The fields are filled one at a time through setters after the object is
 * constructed with the sampling timestamp.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NrOemSvData
 * <p>
 * and with the detail of the Android build
 */
@DatabaseTable(tableName = "NrOemSvDataDCF")
public class NrOemSvData extends EchoLocateNr5gBaseData {

    /**
     * The field name is upper-case, so under ORMLite's default naming the column is also named SV.
     */
    @DatabaseField
    private String SV;
    @DatabaseField
    private String androidVersion;
    @DatabaseField
    private String buildName;
    @DatabaseField
    private String customVersion;
    @DatabaseField
    private String radioVersion;

    public NrOemSvData() {
    }

    /**
     * Only the base-class timestamp is set; every version string stays null until its setter runs.
     */
    public NrOemSvData(long timestamp) {
        super(timestamp);
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getCustomVersion() {
        return customVersion;
    }

    public String getRadioVersion() {
        return radioVersion;
    }

    public String getSV() {
        return SV;
    }

    public void setAndroidVersion(final String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setBuildName(final String buildName) {
        this.buildName = buildName;
    }

    public void setCustomVersion(final String customVersion) {
        this.customVersion = customVersion;
    }

    public void setRadioVersion(final String radioVersion) {
        this.radioVersion = radioVersion;
    }

    public void setSV(final String SV) {
        this.SV = SV;
    }

    /**
     * Prints the SV field under the label sV and leaves out the inherited timestamp; all five
     * strings print <null> when unset.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("sV", SV).append("androidVersion", androidVersion).append("buildName", buildName)
                .append("customVersion", customVersion).append("radioVersion", radioVersion).toString();
    }
}
