/*
 * Gson payload that pairs an application identifier with a VoiceCallCommonData block. The two
 * fields are written under the JSON keys "application" and "event_info". Because of @Expose, they
 * are kept even when Gson skips fields that lack that annotation.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

public class VoiceCallAppTriggeredEntryData {
    @SerializedName("application")
    @Expose
    private ApplicationIdentifier application;
    /**
     * Holds the shared voice readings nested under "event_info"; it is null unless set or present
     * in the parsed JSON.
     */
    @SerializedName("event_info")
    @Expose
    private VoiceCallCommonData eventInfo;

    public ApplicationIdentifier getApplication() {
        return application;
    }

    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    public void setEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
    }

}
