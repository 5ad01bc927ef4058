package com.valsaro.diagnostics.hourlysnapshot.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.common.config.model.InvalidConfigurationException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Class represents this configuration
 */
@CombinedConfigurationObject(feature = "hs")
public class HSConfiguration extends BaseConfiguration {

    @SerializedName("send_mode_options")
    @Expose
    private List<SendModeOption> sendModeOptions = null;

    /**
     * Required empty constructor.
     */
    public HSConfiguration() {
    }

    /**
     * Builds the default configuration: SINGLE mode disabled, DISCARD mode enabled.
     */
    public HSConfiguration EMPTY_CONFIGURATION() {
        sendModeOptions = new ArrayList<>();
        sendModeOptions.add(new SendModeOption(SendModeOption.SINGLE_MODE, false));
        sendModeOptions.add(new SendModeOption(SendModeOption.DISCARD_MODE, true));
        return new HSConfiguration(sendModeOptions);
    }

    /**
     * @return The sendModeOptions
     */
    public List<SendModeOption> getSendModeOptions() {
        return sendModeOptions;
    }

    public boolean hasModeEnabled(String mode) {
        if (sendModeOptions == null) {
            return false;
        }
        for (SendModeOption smo : sendModeOptions) {
            if (smo.getMode().equalsIgnoreCase(mode)) {
                return Boolean.TRUE.equals(smo.getEnable());
            }
        }
        return false;
    }

    /**
     * @param sendModeOptions The send_mode_options
     */
    public void setSendModeOptions(List<SendModeOption> sendModeOptions) {
        this.sendModeOptions = sendModeOptions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("sendModeOptions", sendModeOptions).toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate() throws InvalidConfigurationException {
        super.validate();
    }

    /**
     * Create a new instance of the object.
     *
     * @param sendModeOptions
     */
    public HSConfiguration(List<SendModeOption> sendModeOptions) {
        this.sendModeOptions = sendModeOptions;
    }

}
