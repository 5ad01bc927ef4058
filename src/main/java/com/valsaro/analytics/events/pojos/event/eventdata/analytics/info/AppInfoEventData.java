/*
 * Info event wrapping one AppInfo under app_info. Its with-method returns AppInfoEventData, while
 * the ones inherited from InfoObjectEvent return the base type, so set app_info first in a chain.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfoEventData extends InfoObjectEvent {
    @SerializedName("app_info")
    @Expose
    private AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfoEventData withAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        return this;
    }
}
