package com.evdedex.api.request;

import android.text.TextUtils;

import com.evdedex.api.response.types.TTRType;
import com.evdedex.infra.CampaignInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The consumer's request for a new conversation with the brand: its time-to-respond type, the app,
 * the skill (empty: none) and the campaign it came from (null: none). Writing it gives it a new
 * transactionId, which the body carries and analytics reuse.
 */
public class ConsumerRequestConversation extends RequestConversation {

    public final String appId;
    public final TTRType ttrType;
    public final String brandId;
    public final String skillId;
    public final CampaignInfo campaignInfo;
    public final boolean isOutBoundCampaignConversation;
    /** No proactive rich content opens a conversation here. */
    public final boolean isProactiveRichContent = false;
    public String transactionId;

    public ConsumerRequestConversation(String appId, TTRType ttrType, String brandId, String skillId, CampaignInfo campaignInfo) {
        this.appId = appId;
        this.ttrType = ttrType;
        this.brandId = brandId;
        this.skillId = skillId;
        this.campaignInfo = campaignInfo;
        this.isOutBoundCampaignConversation = campaignInfo != null;
    }

    @Override
    public String getMessageType() {
        return "cm.ConsumerRequestConversation";
    }

    @Override
    public void toJson(JSONObject o) throws JSONException {
        transactionId = UUID.randomUUID().toString();
        body.put("brandId", brandId);
        body.put("ttrDefName", ttrType.name());
        body.put("channelType", "MESSAGING");
        if (!TextUtils.isEmpty(appId)) {
            body.put("appId", appId);
        }
        if (!TextUtils.isEmpty(skillId)) {
            body.put("skillId", skillId);
        }
        if (campaignInfo != null) {
            JSONObject campaign = new JSONObject();
            campaign.put("campaignId", campaignInfo.getCampaignId());
            campaign.put("engagementId", campaignInfo.getEngagementId());
            body.put("campaignInfo", campaign);
        }
        body.put("transactionId", transactionId);
        o.put("body", body);
    }
}
