/*
 * One accessibility setting entry, made of a name, an enabled flag and a string value. It is used
 * as an element of the settings list in AccessibilitySettings.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessibilitySetting {
    @SerializedName("setting_name")
    @Expose
    private String settingName;
    /**
     * The boxed Boolean has three states: true, false, or null when never set. Under Gson's
     * default settings the null case drops the is_enabled key.
     */
    @SerializedName("is_enabled")
    @Expose
    private Boolean isEnabled;
    /**
     * value is always a string, so the caller must format numeric settings before storing them.
     */
    @SerializedName("value")
    @Expose
    private String value;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public AccessibilitySetting withSettingName(String settingName) {
        this.settingName = settingName;
        return this;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public AccessibilitySetting withIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AccessibilitySetting withValue(String value) {
        this.value = value;
        return this;
    }
}
