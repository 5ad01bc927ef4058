/*
 * Info event wrapping a SubscriberDetail under the key user_info. withUserInfo returns this as
 * UserInfoEventData, while inherited with-methods return InfoObjectEvent, so call it first when
 * chaining.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoEventData extends InfoObjectEvent {
    @SerializedName("user_info")
    @Expose
    private SubscriberDetail userInfo;

    public SubscriberDetail getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SubscriberDetail userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoEventData withUserInfo(SubscriberDetail userInfo) {
        this.userInfo = userInfo;
        return this;
    }
}
