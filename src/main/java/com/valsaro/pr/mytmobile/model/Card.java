/*
 * Holds one card as decoded from JSON by Gson, with each field bound to the snake_case key named
 * in its @SerializedName. The card can also pass through Android Parcels. writeToParcel and the
 * Parcel constructor work as a pair: they write and read the fields in one fixed order, and
 * CREATOR calls that constructor whenever a Card is unparceled. Nested Cta objects travel as typed
 * Parcelables, and the Payload travels through Java serialization.
 */
package com.valsaro.pr.mytmobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Card extends TmoModel implements Parcelable {
    @SerializedName("card_id")
    @Expose
    public String cardId;
    @SerializedName("display_from")
    @Expose
    public String displayFrom;
    @SerializedName("display_until")
    @Expose
    public String displayUntil;
    @SerializedName("ttl")
    @Expose
    public Integer ttl;
    @SerializedName("tags")
    @Expose
    public List<String> tags = null;
    @SerializedName("variant_id")
    @Expose
    public String variantId;
    @SerializedName("template_id")
    @Expose
    public String templateId;
    @SerializedName("weight")
    @Expose
    public Integer weight;
    @Expose
    @SerializedName("ctas")
    public List<Cta> ctas = null;
    @SerializedName("payload")
    @Expose
    public Payload payload = null;

    @Expose
    @SerializedName("card_render_uuid")
    public String cardRenderUuid;

    @Expose
    @SerializedName("is_volatile")
    public boolean isVolatile;

    @Expose
    @SerializedName("campaign_id")
    public String campaignId;

    /**
     * Gson uses this no-arg constructor, so the field initializers (the null lists and the null
     * payload) run before JSON values are applied.
     */
    public Card() {
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardRenderUuid() {
        return cardRenderUuid;
    }

    public List<Cta> getCtas() {
        return ctas;
    }

    public String getDisplayFrom() {
        return displayFrom;
    }

    public String getDisplayUntil() {
        return displayUntil;
    }

    public boolean getIsVolatile() {
        return isVolatile;
    }

    public Payload getPayload() {
        return payload;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTemplateId() {
        return templateId;
    }

    public Integer getTtl() {
        return ttl;
    }

    public String getVariantId() {
        return variantId;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setCampaignId(final String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCardId(final String cardId) {
        this.cardId = cardId;
    }

    public void setCardRenderUuid(final String cardRenderUuid) {
        this.cardRenderUuid = cardRenderUuid;
    }

    public void setCtas(final List<Cta> ctas) {
        this.ctas = ctas;
    }

    public void setDisplayFrom(final String displayFrom) {
        this.displayFrom = displayFrom;
    }

    public void setDisplayUntil(final String displayUntil) {
        this.displayUntil = displayUntil;
    }

    public void setIsVolatile(final boolean volatile_) {
        isVolatile = volatile_;
    }

    public void setPayload(final Payload payload) {
        this.payload = payload;
    }

    public void setTags(final List<String> tags) {
        this.tags = tags;
    }

    public void setTemplateId(final String templateId) {
        this.templateId = templateId;
    }

    public void setTtl(final Integer ttl) {
        this.ttl = ttl;
    }

    public void setVariantId(final String variantId) {
        this.variantId = variantId;
    }

    public void setWeight(final Integer weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // The lists and the payload are rendered through their own toString, so what ctas and
        // payload print depends on Cta and Payload.
        return "Card{" +
                "cardId='" + cardId + '\'' +
                ", displayFrom='" + displayFrom + '\'' +
                ", displayUntil='" + displayUntil + '\'' +
                ", ttl=" + ttl +
                ", tags=" + tags +
                ", variantId='" + variantId + '\'' +
                ", templateId='" + templateId + '\'' +
                ", weight=" + weight +
                ", ctas=" + ctas +
                ", payload=" + payload +
                ", cardRenderUuid='" + cardRenderUuid + '\'' +
                ", isVolatile=" + isVolatile +
                ", campaignId='" + campaignId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order of these writes must match the reads in the Parcel constructor, field for
        // field; adding or moving one write without the matching read shifts every later value.
        dest.writeString(this.cardId);
        dest.writeString(this.displayFrom);
        dest.writeString(this.displayUntil);
        // writeValue records a type tag, so a null ttl round-trips as null, where writeInt would
        // fail on unboxing.
        dest.writeValue(this.ttl);
        // A null tags list is written as a marker, and createStringArrayList reads it back as
        // null.
        dest.writeStringList(this.tags);
        dest.writeString(this.variantId);
        dest.writeString(this.templateId);
        dest.writeValue(this.weight);
        // Each Cta is written through its own writeToParcel without a class name, so the reader
        // has to supply Cta.CREATOR.
        dest.writeTypedList(this.ctas);
        // Payload goes through Java serialization, so it and everything it references must be
        // Serializable.
        dest.writeSerializable(this.payload);
        dest.writeString(this.cardRenderUuid);
        dest.writeString(this.campaignId);

        // isVolatile is not parceled.
    }

    public Card(final Parcel in) {
        this.cardId = in.readString();
        this.displayFrom = in.readString();
        this.displayUntil = in.readString();
        // readValue returns an Object that is cast back to Integer; the class loader resolves the
        // type tag that writeValue wrote.
        this.ttl = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tags = in.createStringArrayList();
        this.variantId = in.readString();
        this.templateId = in.readString();
        this.weight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ctas = in.createTypedArrayList(Cta.CREATOR);
        this.payload = (Payload) in.readSerializable();
        this.cardRenderUuid = in.readString();
        this.campaignId = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR; CardRequest's readList relies on it
     * to rebuild each Card.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(final Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(final int size) {
            return new Card[size];
        }
    };
}
