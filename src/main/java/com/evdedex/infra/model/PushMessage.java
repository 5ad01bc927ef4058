/*
 * Carries one push notification. One constructor stamps the creation time and derives an id from
 * it, setters fill in the rest, and isExpired compares the message's age against a look-back
 * period. Parcelable support writes and reads a subset of the fields in one fixed order, so
 * agentPid, transactionId, conversationId, collapseKey, backendService and the unread counter do
 * not survive a parcel round trip.
 */
package com.evdedex.infra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdedex.infra.CampaignInfo;
import com.evdedex.messaging.utils.ClockUtils;

/**
 * This class represents a push message from the backend.
 */
public class PushMessage implements Parcelable {

    public String brandId;
    public String from;
    public String message;
    public String title;
    public String transactionId;
    public Long timeCreated;
    public String agentPid;
    public String conversationId;
    public String collapseKey;
    public String backendService;
    public String pushMessageId;
    public CampaignInfo campaignInfo;
    public String messageEvent;
    /**
     * Starts at -1 until setCurrentUnreadMessagesCounter is called, and is -1 again after
     * unparcelling because it is not written to the parcel.
     */
    public int currentUnreadMessagesCounter = -1;
    /**
     * A value of -1 turns off expiry in isExpired; any other value is the allowed age, in the same
     * units as timeCreated.
     */
    public Long lookBackPeriod = -1L;

    /**
     * Reads in exactly the order writeToParcel writes: brandId, from, message, title,
     * pushMessageId, timeCreated, lookBackPeriod, campaignInfo, messageEvent. Changing one side
     * without the other shifts every later value.
     */
    public PushMessage(Parcel parcel) {
        brandId = parcel.readString();
        from = parcel.readString();
        message = parcel.readString();
        title = parcel.readString();
        pushMessageId = parcel.readString();
        timeCreated = parcel.readLong();
        lookBackPeriod = parcel.readLong();
        campaignInfo = (CampaignInfo) parcel.readParcelable(CampaignInfo.class.getClassLoader());
        messageEvent = parcel.readString();
    }

    public PushMessage(String brandId, String from, String message) {
        this.brandId = brandId;
        this.from = from;
        this.message = message;
        // Creation time in milliseconds from the device clock, not the synced clock that isExpired
        // uses.
        this.timeCreated = System.currentTimeMillis();
        // The id is the creation time as a decimal string, so a message created at 12345 ms gets
        // the id "12345".
        this.pushMessageId = String.valueOf(timeCreated);
    }

    public String getAgentPid() {
        return agentPid;
    }

    public String getBackendService() {
        return backendService;
    }

    public String getBrandId() {
        return brandId;
    }

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getCurrentUnreadMessagesCounter() {
        return currentUnreadMessagesCounter;
    }

    public String getFrom() {
        return from;
    }

    public Long getLookBackPeriod() {
        return lookBackPeriod;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageEvent() {
        return messageEvent;
    }

    public String getPushMessageId() {
        return pushMessageId;
    }

    public Long getTimeCreated() {
        return timeCreated;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Unboxes both Long fields, so a null timeCreated or lookBackPeriod throws. For example,
     * timeCreated 1000, synced timestamp 6000 and lookBackPeriod 4000 give an age of 5000, which
     * is greater than 4000, so the message is expired; with lookBackPeriod -1 the result is always
     * false.
     */
    public boolean isExpired() {
        return lookBackPeriod == -1L ? false : ((ClockUtils.getSyncedTimestamp() - timeCreated) > lookBackPeriod);
    }

    public void setAgentPid(String agentPid) {
        this.agentPid = agentPid;
    }

    public void setBackendService(String backendService) {
        this.backendService = backendService;
    }

    public void setCampaignInfo(CampaignInfo campaignInfo) {
        this.campaignInfo = campaignInfo;
    }

    public void setCollapseKey(String collapseKey) {
        this.collapseKey = collapseKey;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCurrentUnreadMessagesCounter(int currentUnreadMessagesCounter) {
        this.currentUnreadMessagesCounter = currentUnreadMessagesCounter;
    }

    public void setLookBackPeriod(Long lookBackPeriod) {
        this.lookBackPeriod = lookBackPeriod;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageEvent(String messageEvent) {
        this.messageEvent = messageEvent;
    }

    public void setPushMessageId(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    public void setTimeCreated(Long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Leaves out the title, the times, pushMessageId and the campaign info.
        return "mBrandId: " + brandId +
                " from: " + from +
                " Message: " + message +
                " convId: " + conversationId +
                " mCollapseKey: " + collapseKey +
                " mBackendService: " + backendService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(from);
        dest.writeString(message);
        dest.writeString(title);
        dest.writeString(pushMessageId);
        // writeLong unboxes timeCreated and lookBackPeriod, so both must be non-null here or
        // writing throws a NullPointerException.
        dest.writeLong(timeCreated);
        dest.writeLong(lookBackPeriod);
        dest.writeParcelable(campaignInfo, flags);
        dest.writeString(messageEvent);
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
