package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;

import java.io.Serializable;

/**
 * Issue data of a coverage loss: the moment the signal was lost, the moment it came back, and how
 * long the device was without coverage. Cells inside the environments are read back with
 * BaseCellDeserializer.
 */
public class CoverageLossIssueData implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("coverageLoss")
    private CoverageEvent coverageLoss;

    @Expose
    @SerializedName("coverageRegain")
    private CoverageEvent coverageRegain;

    @Expose
    @SerializedName("duration")
    private long duration;

    public CoverageLossIssueData() {
    }

    public CoverageLossIssueData(CoverageEvent coverageLoss, CoverageEvent coverageRegain) {
        this.coverageLoss = coverageLoss;
        this.coverageRegain = coverageRegain;
        this.duration = coverageRegain.getTimestamp() - coverageLoss.getTimestamp();
    }

    public CoverageEvent getCoverageLoss() {
        return coverageLoss;
    }

    public CoverageEvent getCoverageRegain() {
        return coverageRegain;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * One side of a coverage loss: when it happened, whether the screen was on, and the environment.
     */
    public static class CoverageEvent implements Serializable {

        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName("timestamp")
        private long timestamp;

        @Expose
        @SerializedName("screenOn")
        private boolean screenOn;

        @Expose
        @SerializedName("environment")
        private Environment environment;

        public CoverageEvent() {
        }

        public CoverageEvent(long timestamp, boolean screenOn, Environment environment) {
            this.timestamp = timestamp;
            this.screenOn = screenOn;
            this.environment = environment;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isScreenOn() {
            return screenOn;
        }

        public Environment getEnvironment() {
            return environment;
        }
    }
}
