package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.google.gson.annotations.Expose;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

import java.util.ArrayList;
import java.util.List;

/**
 * Media session configuration: whether reports are made, one launch in how many is reported, and
 * the media applications with their logcat patterns.
 */
@ProtocolData
@CombinedConfigurationObject(feature = "mediasession")
public class MediaSessionConfiguration extends BaseConfiguration {

    @Expose
    private Boolean isFeatureEnabled = false;
    @Expose
    private int sampleRate = 1;
    @Expose
    private List<Application> applications = new ArrayList<>();

    public Boolean getIsFeatureEnabled() {
        return isFeatureEnabled != null && isFeatureEnabled;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public List<Application> getApplications() {
        return applications;
    }
}
