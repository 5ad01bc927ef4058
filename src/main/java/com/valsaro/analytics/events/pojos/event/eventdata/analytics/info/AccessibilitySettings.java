/*
 * Info event that carries a list of AccessibilitySetting entries under the key settings.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AccessibilitySettings extends InfoObjectEvent {
    @SerializedName("settings")
    @Expose
    private List<AccessibilitySetting> settings;

    public List<AccessibilitySetting> getSettings() {
        return settings;
    }

    public void setSettings(List<AccessibilitySetting> settings) {
        this.settings = settings;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list appear
     * when this object is serialized. Unlike the inherited InfoObjectEvent with-methods, this one
     * returns AccessibilitySettings.
     */
    public AccessibilitySettings withSettings(List<AccessibilitySetting> settings) {
        this.settings = settings;
        return this;
    }
}
