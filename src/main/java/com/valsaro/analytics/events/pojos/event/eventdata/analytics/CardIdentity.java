/*
 * Holds the identity of one rendered card as four strings: card_id, card_render_uuid, variant_id
 * and card_background. Each has a getter, a setter and a with- method that sets the value and
 * returns the same instance, so several can be chained in one expression.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardIdentity {
    @SerializedName("card_id")
    @Expose
    private String cardId;
    /**
     * Kept as a plain string; nothing here checks that it has a UUID form.
     */
    @SerializedName("card_render_uuid")
    @Expose
    private String cardRenderUuid;
    @SerializedName("variant_id")
    @Expose
    private String variantId;
    @SerializedName("card_background")
    @Expose
    private String cardBackground;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Returns this, not a copy, so a CardIdentity shared by two events changes in both.
     */
    public CardIdentity withCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getCardRenderUuid() {
        return cardRenderUuid;
    }

    public void setCardRenderUuid(String cardRenderUuid) {
        this.cardRenderUuid = cardRenderUuid;
    }

    public CardIdentity withCardRenderUuid(String cardRenderUuid) {
        this.cardRenderUuid = cardRenderUuid;
        return this;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public CardIdentity withVariantId(String variantId) {
        this.variantId = variantId;
        return this;
    }

    public String getCardBackground() {
        return cardBackground;
    }

    public void setCardBackground(String cardBackground) {
        this.cardBackground = cardBackground;
    }

    public CardIdentity withCardBackground(String cardBackground) {
        this.cardBackground = cardBackground;
        return this;
    }
}
