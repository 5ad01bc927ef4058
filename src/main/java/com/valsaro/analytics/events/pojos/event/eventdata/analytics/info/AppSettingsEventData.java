/*
 * Info event that carries a list of Setting entries under app_settings, together with an
 * ab_test_id string.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppSettingsEventData extends InfoObjectEvent {
    /**
     * The list is stored by reference and may be null or empty. An empty list serializes as an
     * empty JSON array, while null is omitted under Gson's default settings.
     */
    @SerializedName("app_settings")
    @Expose
    private List<Setting> appSettings;
    @SerializedName("ab_test_id")
    @Expose
    private String abTestId;

    public List<Setting> getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(List<Setting> appSettings) {
        this.appSettings = appSettings;
    }

    public AppSettingsEventData withAppSettings(List<Setting> appSettings) {
        this.appSettings = appSettings;
        return this;
    }

    public String getAbTestId() {
        return abTestId;
    }

    public void setAbTestId(String abTestId) {
        this.abTestId = abTestId;
    }

    public AppSettingsEventData withAbTestId(String abTestId) {
        this.abTestId = abTestId;
        return this;
    }
}
