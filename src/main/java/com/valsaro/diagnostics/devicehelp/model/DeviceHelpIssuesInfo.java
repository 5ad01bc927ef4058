package com.valsaro.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import java.util.List;

/**
 * Device help configuration: the issues the SDK can fix. Read from the combined configuration
 * under feature "devicehelp", or from the JSON the app passes in.
 */
@CombinedConfigurationObject(feature = "devicehelp")
@ProtocolData
public class DeviceHelpIssuesInfo extends BaseConfiguration {

    @SerializedName("id") @Expose private String id;
    @SerializedName("version") @Expose private Integer version;
    @SerializedName("issues") @Expose private List<Issue> issues;

    public String getId() {
        return id;
    }

    public Integer getVersion() {
        return version;
    }

    public List<Issue> getIssues() {
        return issues;
    }
}
