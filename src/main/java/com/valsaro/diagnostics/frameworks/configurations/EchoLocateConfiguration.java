/*
 * Carries the echolocate switches (overall, voice, scan and LTE) plus a nested 5G configuration,
 * read from JSON through the SerializedName keys or built in code. Instances built in code go
 * through Builder, which collects values with chained setters and passes them to the constructor
 * in one call. DEFAULT_CONFIGURATION is such an instance, with every switch off and the 5G part
 * set to its own default.
 */
package com.valsaro.diagnostics.frameworks.configurations;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.echolocate.nr5G.configuration.Nr5gConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;

/**
 * Model class that represents the Combined Configuration for feature echolocate.
 */
@CombinedConfigurationObject(feature = "echoLocate")
@ProtocolData
public class EchoLocateConfiguration extends BaseConfiguration {

    /**
     * All switches are off, and the 5G part is set explicitly so that isEchoLocate5gEnabled on
     * this default has a non-null object to ask.
     */
    public static final EchoLocateConfiguration DEFAULT_CONFIGURATION
            = new EchoLocateConfiguration.Builder()
            .setEchoLocateEnabled(false)
            .setEchoLocateVoiceEnabled(false)
            .setEchoLocateScanEnabled(false)
            .setEchoLocateLteEnabled(false)
            .setNr5gConfiguration(Nr5gConfiguration.DEFAULT_CONFIGURATION)
            .build();

    /**
     * CMS Configuration for EchoLocate 5G
     */
    @SerializedName("nr5g")
    private Nr5gConfiguration nr5gConfiguration;

    /**
     * CMS Configuration for EchoLocate
     */
    @SerializedName("v2_enabled")
    private boolean isEchoLocateEnabled;

    /**
     * CMS Configuration for EchoLocate lte
     */
    @SerializedName("lte_enabled")
    private boolean isEchoLocateLteEnabled;

    /**
     * CMS Configuration for EchoLocate scan
     */
    @SerializedName("scan_enabled")
    private boolean isEchoLocateScanEnabled;

    /**
     * CMS Configuration for EchoLocate voice
     */
    @SerializedName("voice_enabled")
    private boolean isEchoLocateVoiceEnabled;

    /**
     * Parameter order is enabled, voice, scan, LTE, then 5G, which differs from the field order;
     * positional callers must follow the parameter order, as build does.
     */
    public EchoLocateConfiguration(boolean isEchoLocateEnabled, boolean isEchoLocateVoiceEnabled,
                                   boolean isEchoLocateScanEnabled, boolean isEchoLocateLteEnabled,
                                   Nr5gConfiguration nr5GConfiguration) {
        this.isEchoLocateEnabled = isEchoLocateEnabled;
        this.isEchoLocateVoiceEnabled = isEchoLocateVoiceEnabled;
        this.isEchoLocateScanEnabled = isEchoLocateScanEnabled;
        this.isEchoLocateLteEnabled = isEchoLocateLteEnabled;
        this.nr5gConfiguration = nr5GConfiguration;
    }

    public Nr5gConfiguration getNr5gConfiguration() {
        return nr5gConfiguration;
    }

    /**
     * Delegates to the nested 5G configuration, so nr5gConfiguration must be non-null here; a
     * Builder on which setNr5gConfiguration was never called leaves it null.
     */
    public boolean isEchoLocate5gEnabled() {
        return nr5gConfiguration.isNr5gEnabled();
    }

    public boolean isEchoLocateEnabled() {
        return this.isEchoLocateEnabled;
    }

    public boolean isEchoLocateLteEnabled() {
        return this.isEchoLocateLteEnabled;
    }

    public boolean isEchoLocateScanEnabled() {
        return this.isEchoLocateScanEnabled;
    }

    public boolean isEchoLocateVoiceEnabled() {
        return this.isEchoLocateVoiceEnabled;
    }

    /**
     * Unset switches stay false and an unset 5G configuration stays null, since these are plain
     * field defaults.
     */
    public static class Builder {
        private Nr5gConfiguration nr5gConfiguration;
        private boolean isEchoLocateEnabled;
        private boolean isEchoLocateLteEnabled;
        private boolean isEchoLocateScanEnabled;
        private boolean isEchoLocateVoiceEnabled;

        public Builder setNr5gConfiguration(Nr5gConfiguration nr5gConfiguration) {
            this.nr5gConfiguration = nr5gConfiguration;
            return this;
        }

        public Builder setEchoLocateEnabled(boolean isEchoLocateEnabled) {
            this.isEchoLocateEnabled = isEchoLocateEnabled;
            return this;
        }

        public Builder setEchoLocateLteEnabled(boolean isEchoLocateLteEnabled) {
            this.isEchoLocateLteEnabled = isEchoLocateLteEnabled;
            return this;
        }

        public Builder setEchoLocateScanEnabled(boolean isEchoLocateScanEnabled) {
            this.isEchoLocateScanEnabled = isEchoLocateScanEnabled;
            return this;
        }

        public Builder setEchoLocateVoiceEnabled(boolean isEchoLocateVoiceEnabled) {
            this.isEchoLocateVoiceEnabled = isEchoLocateVoiceEnabled;
            return this;
        }

        /**
         * Each call creates a new configuration from the current values, so one Builder can build
         * several instances, with setter calls in between.
         */
        public EchoLocateConfiguration build() {
            return new EchoLocateConfiguration(isEchoLocateEnabled, isEchoLocateVoiceEnabled, isEchoLocateScanEnabled, isEchoLocateLteEnabled, nr5gConfiguration);
        }
    }

}
