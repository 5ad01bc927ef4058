package com.valsaro.diagnostics.hourlysnapshot.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SendModeOption {
    public final static String SINGLE_MODE = "SINGLE";
    public final static String DISCARD_MODE = "DISCARD";

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("enable")
    @Expose
    private Boolean enable;

    /**
     * Required empty constructor.
     */
    public SendModeOption() {
    }

    /**
     * @return Boolean flag
     */
    public Boolean getEnable() {
        return enable;
    }


    /**
     * @return mode string
     */
    public String getMode() {
        return mode;
    }


    /**
     * @param enable
     */
    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    /**
     * @param mode mode string
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("mode", mode)
                .append("enable", enable)
                .toString();
    }

    /**
     * Create a new instance of the object.
     *
     * @param mode
     * @param enable
     */
    public SendModeOption(String mode, Boolean enable) {
        this.mode = mode;
        this.enable = enable;

    }


}
