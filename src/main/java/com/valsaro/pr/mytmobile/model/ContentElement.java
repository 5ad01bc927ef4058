/*
 * Describes one element of card content as decoded by Gson. It holds the element's id, its CTA
 * link, its value strings and styles, its stroke and corner values, its interaction flags and, for
 * elements that contain cards, a nested card list with spacing and width. The primitive boolean
 * flags default to false when their keys are absent, while the boxed Integer, Float and Boolean
 * fields stay null. The getters and setters only read and write these fields.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings( "unused" )
public class ContentElement extends TmoModel {
    @Expose
    @SerializedName("corner_radius")
    public Integer cornerRadius;
    @Expose
    @SerializedName("cta_id")
    public String ctaId;
    /**
     * Primitive, so a missing enabled key yields false; getEnabled and isEnabled return the same
     * value, the first one boxed.
     */
    @Expose
    @SerializedName("enabled")
    public boolean enabled;
    @Expose
    @SerializedName("event_type")
    public String eventType;
    @SerializedName("hint")
    public String hint;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("selected")
    public boolean selected;
    @Expose
    @SerializedName("stroke_color")
    public String strokeColor;
    @Expose
    @SerializedName("stroke_width")
    public Integer strokeWidth;
    @Expose
    @SerializedName("tappable")
    public boolean tappable;
    /**
     * Unlike the other flags, this one is a Boolean, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("visibility")
    public Boolean visibility;
    @Expose
    @SerializedName("value")
    public List<String> value = null;
    @Expose
    @SerializedName("style")
    public List<Style> style = null;
    @Expose
    @SerializedName("background_color")
    public String backgroundColor = null;
    @Expose
    @SerializedName("cards")
    public List<Card> cards = null;
    @Expose
    @SerializedName("card_spacing")
    public Integer cardSpacing = null;
    @Expose
    @SerializedName("card_width")
    public Float cardWidth = null;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getCardSpacing() {
        return cardSpacing;
    }

    public Float getCardWidth() {
        return cardWidth;
    }

    public List<Card> getCards() {
        return cards;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public String getCtaId() {
        return ctaId;
    }

    /**
     * Autoboxes the primitive field, so it never returns null.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public String getEventType() {
        return eventType;
    }

    public String getHint() {
        return hint;
    }

    public String getId() {
        return id;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public Integer getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Gets the style.
     *
     * @return the style
     */
    public List<Style> getStyle() {
        return style;
    }

    public List<String> getValue() {
        return value;
    }

    public Boolean getVisibility() {
        return visibility;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns the primitive field boxed, so it is never null.
     */
    public Boolean isTappable() {
        return tappable;
    }

    public void setBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCardSpacing(final Integer cardSpacing) {
        this.cardSpacing = cardSpacing;
    }

    public void setCardWidth(final Float cardWidth) {
        this.cardWidth = cardWidth;
    }

    public void setCards(final List<Card> cards) {
        this.cards = cards;
    }

    public void setCornerRadius(final Integer cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setCtaId(final String ctaId) {
        this.ctaId = ctaId;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setEventType(final String eventType) {
        this.eventType = eventType;
    }

    public void setHint(final String hint) {
        this.hint = hint;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setStrokeColor(final String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(final Integer strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStyle(final List<Style> style) {
        this.style = style;
    }

    /**
     * Unboxes its argument, so a null Boolean throws NullPointerException; a call with a literal
     * true or false resolves to the primitive overload below.
     */
    public void setTappable(final Boolean tappable) {
        this.tappable = tappable;
    }

    public void setTappable(final boolean bool) {
        tappable = bool;
    }

    public void setValue(final List<String> value) {
        this.value = value;
    }

    public void setVisibility(final Boolean visibility) {
        this.visibility = visibility;
    }

}
