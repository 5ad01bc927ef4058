/*
 * Holds the reporting feature's configuration as a Gson model: an enabled flag, an id, a version
 * and a list of Report entries, each read from the JSON key named in its SerializedName
 * annotation. ReportsConfigurationManager loads it through ConfigurationStorage and uses the
 * report list only when the enabled flag is exactly true.
 */
package com.valsaro.diagnostics.reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.reports.model.Report;

import java.io.Serializable;
import java.util.List;

@CombinedConfigurationObject(feature = "reporting")
@ProtocolData
public class ReportsConfiguration extends BaseConfiguration implements Serializable {

    /**
     * Boxed Boolean, so a missing "enabled" key leaves null, which the manager treats the same as
     * false when deciding whether to load the reports.
     */
    @SerializedName("enabled") @Expose private Boolean enabled;
    @SerializedName("id") @Expose private String id;
    @SerializedName("version") @Expose private Integer version;
    /**
     * Stays null when the JSON has no "reports" key; callers check for null before iterating.
     */
    @SerializedName("reports") @Expose private List<Report> reports = null;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getId() {
        return id;
    }

    public List<Report> getReports() {
        return reports;
    }

    public Integer getVersion() {
        return version;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReports(List<Report> reports) {
        this.reports = reports;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
