/*
 * Captures a user interaction as a page-scoped analytics event. It extends AnalyticsEventWithPage
 * with the identity of the card involved and where the action leads, as a page destination, a URL
 * destination or both. Fields start as null and are filled by setters or by the chaining with*
 * methods, which write the same fields and return this.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;

public class UserAction extends AnalyticsEventWithPage {
    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;
    /**
     * page_destination and url_destination are separate keys; both, one or neither may be set, and
     * nothing here chooses between them.
     */
    @SerializedName("page_destination")
    @Expose
    private String pageDestination;
    @SerializedName("url_destination")
    @Expose
    private String urlDestination;

    public CardIdentity getCardIdentity() {
        return cardIdentity;
    }

    public String getPageDestination() {
        return pageDestination;
    }

    public String getUrlDestination() {
        return urlDestination;
    }

    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    public void setPageDestination(String pageDestination) {
        this.pageDestination = pageDestination;
    }

    public void setUrlDestination(String urlDestination) {
        this.urlDestination = urlDestination;
    }

    /**
     * Stores the CardIdentity reference as given, so later changes to that object show up if this
     * event is serialized afterwards.
     */
    public UserAction withCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

    public UserAction withPageDestination(String pageDestination) {
        this.pageDestination = pageDestination;
        return this;
    }

    public UserAction withUrlDestination(String urlDestination) {
        this.urlDestination = urlDestination;
        return this;
    }
}
