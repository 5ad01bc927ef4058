/*
 * One app-setting entry with a name and an is_allowed flag. It is used as an element of the
 * app_settings list in AppSettingsEventData.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Setting {
    @SerializedName("setting_name")
    @Expose
    private String settingName;
    /**
     * Uses the key is_allowed, as Permission does, while AccessibilitySetting uses is_enabled. The
     * Boolean is boxed, so null differs from false.
     */
    @SerializedName("is_allowed")
    @Expose
    private Boolean isAllowed;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public Setting withSettingName(String settingName) {
        this.settingName = settingName;
        return this;
    }

    public Boolean getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    public Setting withIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
        return this;
    }
}
