/*
 * Groups the per-event trigger settings for coverage: voice call start and end, data session
 * attempt and end, screen events and diagnostic. Each setting has a Gson key and its own enabled
 * flag and sample count. The Builder collects the six objects and passes them to the private
 * constructor. DEFAULT_CONFIGURATION fills every slot with that type's DEFAULT_CONFIGURATION, and
 * CoverageConfiguration relies on it for its empty instance. Building DEFAULT_CONFIGURATION reads
 * all six of those defaults, so those classes are initialized before this one finishes loading.
 */
package com.valsaro.diagnostics.issueassist.coverage.model;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;

public class CoverageTriggers extends BaseConfiguration {

    /**
     * Every slot gets an object with enabled = true and numSamples = 1, taken from the shared
     * default of each type.
     */
    public static final CoverageTriggers DEFAULT_CONFIGURATION = new Builder()
            .setVoiceCallStartConfiguration(VoiceCallStartConfiguration.DEFAULT_CONFIGURATION)
            .setVoiceCallEndConfiguration(VoiceCallEndConfiguration.DEFAULT_CONFIGURATION)
            .setDataSessionAttemptConfiguration(DataSessionAttemptConfiguration.DEFAULT_CONFIGURATION)
            .setDataSessionEndConfiguration(DataSessionEndConfiguration.DEFAULT_CONFIGURATION)
            .setScreenEventsConfiguration(ScreenEventsConfiguration.DEFAULT_CONFIGURATION)
            .setDiagnosticConfiguration(DiagnosticConfiguration.DEFAULT_CONFIGURATION)
            .build();

    /**
     * The JSON keys are shorter than the field names, for example "voiceCallStart" for
     * voiceCallStartConfiguration.
     */
    @SerializedName("voiceCallStart")
    private VoiceCallStartConfiguration voiceCallStartConfiguration;

    @SerializedName("voiceCallEnd")
    private VoiceCallEndConfiguration voiceCallEndConfiguration;

    @SerializedName("dataSessionAttempt")
    private DataSessionAttemptConfiguration dataSessionAttemptConfiguration;

    @SerializedName("dataSessionEnd")
    private DataSessionEndConfiguration dataSessionEndConfiguration;

    @SerializedName("screenEvents")
    private ScreenEventsConfiguration screenEventsConfiguration;

    @SerializedName("diagnostic")
    private DiagnosticConfiguration diagnosticConfiguration;

    /**
     * These getters return the stored references; in DEFAULT_CONFIGURATION those are the shared
     * default objects of each type.
     */
    public DataSessionAttemptConfiguration getDataSessionAttemptConfiguration() { return dataSessionAttemptConfiguration; }

    public DataSessionEndConfiguration getDataSessionEndConfiguration() { return dataSessionEndConfiguration; }

    public DiagnosticConfiguration getDiagnosticConfiguration() { return diagnosticConfiguration; }

    public ScreenEventsConfiguration getScreenEventsConfiguration() { return screenEventsConfiguration; }

    public VoiceCallEndConfiguration getVoiceCallEndConfiguration() { return voiceCallEndConfiguration; }

    public VoiceCallStartConfiguration getVoiceCallStartConfiguration() { return voiceCallStartConfiguration; }

    /**
     * Stores each argument as given, with no null checks; within the code, only Builder.build()
     * calls it.
     */
    private CoverageTriggers(VoiceCallStartConfiguration voiceCallStartConfiguration,
                             VoiceCallEndConfiguration voiceCallEndConfiguration,
                             DataSessionAttemptConfiguration dataSessionAttemptConfiguration,
                             DataSessionEndConfiguration dataSessionEndConfiguration,
                             ScreenEventsConfiguration screenEventsConfiguration,
                             DiagnosticConfiguration diagnosticConfiguration) {

        this.voiceCallStartConfiguration = voiceCallStartConfiguration;
        this.voiceCallEndConfiguration = voiceCallEndConfiguration;
        this.dataSessionAttemptConfiguration = dataSessionAttemptConfiguration;
        this.dataSessionEndConfiguration = dataSessionEndConfiguration;
        this.screenEventsConfiguration = screenEventsConfiguration;
        this.diagnosticConfiguration = diagnosticConfiguration;
    }

    /**
     * All six fields start as null, and any field left unset is passed to the constructor as null,
     * so the matching getter returns null.
     */
    public static class Builder {

        private VoiceCallStartConfiguration voiceCallStartConfiguration;
        private VoiceCallEndConfiguration voiceCallEndConfiguration;
        private DataSessionAttemptConfiguration dataSessionAttemptConfiguration;
        private DataSessionEndConfiguration dataSessionEndConfiguration;
        private ScreenEventsConfiguration screenEventsConfiguration;
        private DiagnosticConfiguration diagnosticConfiguration;

        /**
         * Each call creates a new CoverageTriggers from the current values, so one builder can
         * produce several instances that share the same nested objects.
         */
        public CoverageTriggers build() {
            return new CoverageTriggers(voiceCallStartConfiguration,
                                        voiceCallEndConfiguration,
                                        dataSessionAttemptConfiguration,
                                        dataSessionEndConfiguration,
                                        screenEventsConfiguration,
                                        diagnosticConfiguration);
        }

        /**
         * Like the other setters, it overwrites any earlier value (the last call wins) and returns
         * this for chaining.
         */
        public Builder setDataSessionAttemptConfiguration(DataSessionAttemptConfiguration dataSessionAttemptConfiguration) {
            this.dataSessionAttemptConfiguration = dataSessionAttemptConfiguration;
            return this;
        }

        public Builder setDataSessionEndConfiguration(DataSessionEndConfiguration dataSessionEndConfiguration) {
            this.dataSessionEndConfiguration = dataSessionEndConfiguration;
            return this;
        }

        public Builder setDiagnosticConfiguration(DiagnosticConfiguration diagnosticConfiguration) {
            this.diagnosticConfiguration = diagnosticConfiguration;
            return this;
        }

        public Builder setScreenEventsConfiguration(ScreenEventsConfiguration screenEventsConfiguration) {
            this.screenEventsConfiguration = screenEventsConfiguration;
            return this;
        }

        public Builder setVoiceCallEndConfiguration(VoiceCallEndConfiguration voiceCallEndConfiguration) {
            this.voiceCallEndConfiguration = voiceCallEndConfiguration;
            return this;
        }

        public Builder setVoiceCallStartConfiguration(VoiceCallStartConfiguration voiceCallStartConfiguration) {
            this.voiceCallStartConfiguration = voiceCallStartConfiguration;
            return this;
        }

    }
}
