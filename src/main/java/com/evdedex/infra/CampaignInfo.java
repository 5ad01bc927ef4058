/*
 * Carries a campaign id and an engagement id, either of which may be null, between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the two fields
 * in the same order, and CREATOR rebuilds an instance through that constructor.
 */
package com.evdedex.infra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The proactive campaign a conversation or push message came from: campaign and engagement ids.
 */
public class CampaignInfo implements Parcelable {

    private final Long campaignId;
    private final Long engagementId;

    public CampaignInfo(Long campaignId, Long engagementId) {
        this.campaignId = campaignId;
        this.engagementId = engagementId;
    }

    protected CampaignInfo(Parcel in) {
        // readValue gives back the null or Long that writeValue stored, so an absent id survives
        // the round trip; campaignId is read first because it was written first.
        campaignId = (Long) in.readValue(Long.class.getClassLoader());
        engagementId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public Long getEngagementId() {
        return engagementId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(campaignId);
        dest.writeValue(engagementId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CampaignInfo> CREATOR = new Creator<CampaignInfo>() {
        @Override
        public CampaignInfo createFromParcel(Parcel in) {
            return new CampaignInfo(in);
        }

        @Override
        public CampaignInfo[] newArray(int size) {
            return new CampaignInfo[size];
        }
    };
}
