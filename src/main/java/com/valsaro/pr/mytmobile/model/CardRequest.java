/*
 * Represents a card page or single-card response. Gson fills the page ids, the evaluation and
 * request ids, the styling payload and the list of Card objects, while cardType is set separately
 * through setCardType. getPrefetchCtas walks the nested Card, Cta and CtaPayload objects to build
 * the full URL of each CTA flagged for prefetch. As a Parcelable, writeToParcel writes a subset of
 * the fields in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.valsaro.pr.mytmobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CardRequest extends TmoModel implements Parcelable {
    /**
     * These are the only two values setCardType keeps; any other value sets cardType to null.
     */
    public static final String SINGLE_CARD = "application/card";
    public static final String CARD_PAGE = "application/page";
    @Expose
    @SerializedName("page_id")
    public String pageId = "";
    @Expose
    @SerializedName("id")
    public String id = "";
    @Expose
    @SerializedName("name")
    public String name = "";
    @Expose
    @SerializedName("payload")
    public CardRequestPayload payload;
    @Expose
    @SerializedName("cards")
    public List<Card> cards = null;

    @Expose
    @SerializedName("evaluation_uuid")
    public String evaluationId;
    @Expose
    @SerializedName("request_uuid")
    public String requestId;
    @Expose
    @SerializedName("related_ids")
    public RelatedId relatedIds;
    @Expose
    @SerializedName("render_timestamp")
    public String renderTimestamp;
    @Expose
    @SerializedName("publish_version")
    public String publishVersion;

    @Expose
    @SerializedName("background_color")
    public String backgroundColor;

    public String cardType = null;

    public CardRequest() {
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCardType() {
        return cardType;
    }

    public List<Card> getCards() {
        return cards;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPageId() {
        return pageId;
    }

    public CardRequestPayload getPayload() {
        return payload;
    }

    /**
     * Builds absolute prefetch URLs by prepending the configured card base URL to each qualifying
     * CTA url, keeping card order and then CTA order. Cards with null ctas and CTAs with a null
     * payload are skipped. Example: with base "B/" and one card whose CTAs have urls "x" (prefetch
     * true) and "y" (prefetch false), the result is ["B/x"]. When nothing qualifies, it returns a
     * new empty list rather than null.
     */
    public List<String> getPrefetchCtas() {
        final List<String> prefetchUrlList = new ArrayList<>();
        // The base URL is read once per call, so every URL in one result shares the same base.
        final String baseUrl = AppConfiguration.getCardBaseUrl();

        if (!Verify.isEmpty(this.cards)) {
            for (final Card card : this.cards) {
                final List<Cta> ctaList = card.getCtas();
                if (ctaList != null) {
                    for (final Cta cta : ctaList) {
                        final CtaPayload payLoad = cta.getCtaPayload();
                        if (payLoad != null) {
                            if (payLoad.isPrefetch()) {
                                prefetchUrlList.add(baseUrl + cta.getUrl());
                            }
                        }
                    }
                }
            }
        }
        return prefetchUrlList;
    }

    public String getPublishVersion() {
        return publishVersion;
    }

    public RelatedId getRelatedIds() {
        return relatedIds;
    }

    public String getRenderTimestamp() {
        return renderTimestamp;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Calls equals on the argument, so passing null throws NullPointerException; an unknown string
     * such as "text/html" leaves cardType null.
     */
    public void setCardType(final String cardType) {
        if (cardType.equals(CARD_PAGE) ||
                cardType.equals(SINGLE_CARD)) {
            this.cardType = cardType;
        } else {
            this.cardType = null;
        }

    }

    public void setCards(final List<Card> cards) {
        this.cards = cards;
    }

    public void setEvaluationId(final String evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPageId(final String pageId) {
        this.pageId = pageId;
    }

    public void setPayload(final CardRequestPayload payload) {
        this.payload = payload;
    }

    public void setPublishVersion(final String publishVersion) {
        this.publishVersion = publishVersion;
    }

    public void setRelatedIds(final RelatedId relatedIds) {
        this.relatedIds = relatedIds;
    }

    public void setRenderTimestamp(final String renderTimestamp) {
        this.renderTimestamp = renderTimestamp;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The Parcel constructor must read these fields in exactly this order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.evaluationId);
        dest.writeString(this.requestId);
        // RelatedId goes through Java serialization, so it must be Serializable.
        dest.writeSerializable(this.relatedIds);
        dest.writeString(this.renderTimestamp);
        dest.writeString(this.publishVersion);
        dest.writeString(this.backgroundColor);
        // writeList writes each Card through writeValue together with its class name; a null list
        // is written as length -1.
        dest.writeList(this.cards);
    }

    /**
     * Fields not read here keep their initializers: pageId is "", and payload and cardType are
     * null.
     */
    public CardRequest(final Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.evaluationId = in.readString();
        this.requestId = in.readString();
        this.relatedIds = (RelatedId) in.readSerializable();
        this.renderTimestamp = in.readString();
        this.publishVersion = in.readString();
        this.backgroundColor = in.readString();
        // A fresh list is needed because readList appends into it; a list written as null comes
        // back empty here, not null.
        this.cards = new ArrayList<>();
        in.readList(this.cards, Card.class.getClassLoader());
    }

    /**
     * Android finds this field under the name CREATOR when a CardRequest is read from a Parcel or
     * a Bundle.
     */
    public static final Parcelable.Creator<CardRequest> CREATOR = new Parcelable.Creator<CardRequest>() {
        @Override
        public CardRequest createFromParcel(final Parcel source) {
            return new CardRequest(source);
        }

        @Override
        public CardRequest[] newArray(final int size) {
            return new CardRequest[size];
        }
    };
}
