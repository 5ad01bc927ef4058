package com.valsaro.pr.analyticssdk.sdk.event;

/**
 * Holds the campaign id of the card treatment being shown, shared by the event builders (which
 * set it) and SdkEventHandler (which adds it to the next event and clears it after sending).
 */
public class CardTreatment {

    private volatile String campaignId = null;

    private static volatile CardTreatment cardTreatment = null;

    private CardTreatment() {
    }

    public static CardTreatment getInstance() {
        if (cardTreatment == null) {
            synchronized (CardTreatment.class) {
                if (cardTreatment == null) {
                    cardTreatment = new CardTreatment();
                }
            }
        }
        return cardTreatment;
    }

    /**
     * Returns null when no campaign id is set.
     */
    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
