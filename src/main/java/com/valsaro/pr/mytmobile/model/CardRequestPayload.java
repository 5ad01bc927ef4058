/*
 * Carries page-level styling that comes back with a card request: a background color, the spacing
 * between cards and a volatility flag, each bound by Gson from its snake_case key.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings( "unused" )
public class CardRequestPayload extends TmoModel {
    @SerializedName("background_color")
    @Expose
    public String backgroundColor;
    @SerializedName("card_spacing")
    @Expose
    public Integer cardSpacing;
    @SerializedName("is_volatile")
    @Expose
    public Boolean isVolatile;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getCardSpacing() {
        return cardSpacing;
    }

    public Boolean getIsVolatile() {
        // Treats an absent is_volatile as false: a stored null gives false, and a stored TRUE
        // gives true.
        return isVolatile == null ? false : isVolatile;
    }

    public void setBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCardSpacing(final Integer cardSpacing) {
        this.cardSpacing = cardSpacing;
    }

    public void setIsVolatile(final Boolean isVolatile) {
        this.isVolatile = isVolatile;
    }

}
