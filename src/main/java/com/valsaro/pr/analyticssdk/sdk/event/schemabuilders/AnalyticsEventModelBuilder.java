/*
 * Assembles one analytics event. Callers chain setters on the nested Builder, which keeps each
 * value in its own field. They then call build(), which hands a new AnalyticsEventModelBuilder and
 * the event type to EventRestructuring, or returnJsonObject(), which returns the JSON directly.
 * The outer constructor copies each Builder field into a matching field, sometimes under a
 * different name, and toJson turns those fields into a Gson JsonObject keyed by the outer field
 * names. Some Builder methods write to shared singletons instead of the event: PageUUID for
 * transaction ids, tracked times, view and login ids, and CardTreatment for the campaign id.
 * Durations depend on call order: transactionId(key) must run before eventDuration(key) with the
 * same key.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.analyticssdk.sdk.event.CardTreatment;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Holds the values of one event as read from a Builder. The fields below are what Gson serializes,
 * so each field name becomes a JSON key, and renaming a field changes the emitted payload.
 */
public class AnalyticsEventModelBuilder {
    private String triggerMessage;
    private String alertTitle;
    private String alertMessage;
    private String triggerType;
    private String triggerSource;
    private String destination;
    private String osLanguage;
    private String cardId;
    private String variantId;
    private String cardBackground;
    private String cardRenderUUID;
    private String componentId;
    private String callTopic;
    private String appointmentId;
    private Boolean scheduleSuccess;
    private Date selectedSlot;
    private List<Date> presentedTimeSlots;
    private String scheduledMsisdn;
    private String pageId;
    private String eventType;
    /**
     * Elapsed milliseconds from eventDuration or a value passed to setDuration. It is null when
     * neither ran, and toJson then leaves the key out.
     */
    private Long duration;

    //GetInline attributes
    private String getinlineTransId;
    /**
     * This group has two parallel sets of fields. One set is getinlineTransId, getinlineTime,
     * getinlineSuccess and getinlineFailReason; the other is getInLineSuccess, getInlineFailReason
     * and getInLineTime. Each field is filled by a different Builder method and serializes under
     * its own key, so both spellings can appear in one event.
     */
    private String getinlineTime;
    private Boolean getinlineSuccess;
    private String getinlineFailReason;
    /**
     * Primitive, so it is false unless getInLineSuccess(true) was called, and Gson always writes
     * it. The nullable getinlineSuccess above is dropped when unset.
     */
    private boolean getInLineSuccess;
    private String getInlineFailReason;
    private UUID getInlineUuid;
    private String reasonForVisit;
    private String storeId;
    private String leadId;
    private String inStoreWaitTime;
    private String getInLineTime;

    //Login
    private String loginTransId;
    private String loginType;
    /**
     * Primitive, so an event without setLoginSucceeded still carries loginSucceeded as false.
     */
    private boolean loginSucceeded;
    private String loginFailReason;
    private String tokenType;

    //Search Nearby Store
    private Long storesFound;
    private Double storeLat;
    private Double storeLong;
    /**
     * Filled from the Builder's storeSearchLat through setStoreSearchLat, while searchLong comes
     * from setSearchLong.
     */
    private Double searchLat;
    private Double searchLong;
    private String storeType;
    private String storeDefinition;

    //Payment
    private String paymentId;
    private String paymentMethod;
    private String paymentType;
    private String paymentWallet;
    private String paymentAmount;
    private String paymentMethodNetwork;
    private UUID paymentUuid;
    private String paymentFailReason;
    /**
     * Primitive, so paymentSucceeded is present in every serialized event, false when never set.
     */
    private boolean paymentSucceeded;

    //IDP
    private UUID idpUuid;
    private String idpEffectiveDate;
    private String idpSoc;
    private String idpName;
    private String idpPrice;
    /**
     * Primitive, so idpPurchaseSuccess is always written, false by default.
     */
    private boolean idpPurchaseSuccess;
    private String idpPurchaseFailReason;

    //StoreAppointment
    private UUID storeApptUuid;
    private String storeApptTransId;
    private Boolean storeApptSuccess;
    private String storeApptFailReason;
    /**
     * Set by setStoreApptDatetime. It is separate from appointmentId, which the Builder's
     * appointmentId method fills.
     */
    private String appointmentDatetime;
    /**
     * Filled by setCancelReason. It is a different key from cancellationReason below, which
     * setCancellationReason fills.
     */
    private String cancelReason;

    //StoreCancellation
    private String cancellationFailReason;
    /**
     * Primitive, so cancellationSuccess is always serialized, false when never set.
     */
    private boolean cancellationSuccess;
    private String cancellationReason;

    /**
     * Declared Boolean but always given a value, because the Builder keeps searchSuccess as a
     * primitive. An event without a store search therefore sends false instead of omitting the
     * key.
     */
    private Boolean storeSearchSuccess;
    private String storeSearchFailReason;
    private UUID storeSearchUuid;

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAppointmentDatetime() {
        return appointmentDatetime;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getCallTopic() {
        return callTopic;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCancellationFailReason() {
        return cancellationFailReason;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    /**
     * Returns false when setCancellationSuccess was never called, since the Builder field is
     * primitive.
     */
    public boolean getCancellationSuccess() {
        return cancellationSuccess;
    }

    public String getCardBackground() {
        return cardBackground;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardRenderUUID() {
        return cardRenderUUID;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * May return null, when neither eventDuration found its key nor setDuration ran.
     */
    public Long getDuration() {
        return duration;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Returns the value passed to Builder.getInLineTime. The value from setGetinlinetime is read
     * by getGetinlineTime instead.
     */
    public String getGetInLineTime() {
        return getInLineTime;
    }

    /**
     * Filled by Builder.getInLineFailReason. setGetinlineFailReason fills the separate field read
     * by getGetinlineFailReason.
     */
    public String getGetInlineFailReason() {
        return getInlineFailReason;
    }

    public UUID getGetInlineUuid() {
        return getInlineUuid;
    }

    public String getGetinlineFailReason() {
        return getinlineFailReason;
    }

    /**
     * Boxed flag from setGetinlinesuccess; null when that setter was never called. The primitive
     * twin is read by isGetInLineSuccess.
     */
    public Boolean getGetinlineSuccess() {
        return getinlineSuccess;
    }

    public String getGetinlineTime() {
        return getinlineTime;
    }

    public String getGetinlineTransId() {
        return getinlineTransId;
    }

    public String getIdpEffectiveDate() {
        return idpEffectiveDate;
    }

    public String getIdpName() {
        return idpName;
    }

    public String getIdpPrice() {
        return idpPrice;
    }

    public String getIdpPurchaseFailReason() {
        return idpPurchaseFailReason;
    }

    public boolean getIdpPurchaseSuccess() {
        return idpPurchaseSuccess;
    }

    public String getIdpSoc() {
        return idpSoc;
    }

    public UUID getIdpUuid() {
        return idpUuid;
    }

    public String getInStoreWaitTime() {
        return inStoreWaitTime;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getLoginFailReason() {
        return loginFailReason;
    }

    public String getLoginTransId() {
        return loginTransId;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentFailReason() {
        return paymentFailReason;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodNetwork() {
        return paymentMethodNetwork;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public UUID getPaymentUuid() {
        return paymentUuid;
    }

    public String getPaymentWallet() {
        return paymentWallet;
    }

    /**
     * Returns the same list object given to setPresentedTimeSlots, so changes made to that list
     * afterwards show up here and in toJson.
     */
    public List<Date> getPresentedTimeSlots() {
        return presentedTimeSlots;
    }

    public String getReasonForVisit() {
        return reasonForVisit;
    }

    public Boolean getScheduleSuccess() {
        return scheduleSuccess;
    }

    public String getScheduledMsisdn() {
        return scheduledMsisdn;
    }

    public Double getSearchLat() {
        return searchLat;
    }

    public Double getSearchLong() {
        return searchLong;
    }

    public Date getSelectedSlot() {
        return selectedSlot;
    }

    public String getStoreApptFailReason() {
        return storeApptFailReason;
    }

    public Boolean getStoreApptSuccess() {
        return storeApptSuccess;
    }

    public String getStoreApptTransId() {
        return storeApptTransId;
    }

    public UUID getStoreApptUuid() {
        return storeApptUuid;
    }

    public String getStoreDefinition() {
        return storeDefinition;
    }

    public String getStoreId() {
        return storeId;
    }

    public Double getStoreLat() {
        return storeLat;
    }

    public Double getStoreLong() {
        return storeLong;
    }

    public String getStoreSearchFailReason() {
        return storeSearchFailReason;
    }

    /**
     * Never null for an instance made by the constructor, because the Builder supplies a primitive
     * boolean that defaults to false.
     */
    public Boolean getStoreSearchSuccess() {
        return storeSearchSuccess;
    }

    public UUID getStoreSearchUUID() {
        return storeSearchUuid;
    }

    public String getStoreType() {
        return storeType;
    }

    /**
     * Never null for a constructed instance. The Builder holds a primitive long, so an unset count
     * reads 0.
     */
    public Long getStoresFound() {
        return storesFound;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getTriggerMessage() {
        return triggerMessage;
    }

    public String getTriggerSource() {
        return triggerSource;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public String getVariantId() {
        return variantId;
    }

    /**
     * Reads the primitive flag set by Builder.getInLineSuccess; getGetinlineSuccess reads the
     * boxed counterpart.
     */
    public boolean isGetInLineSuccess() {
        return getInLineSuccess;
    }

    public boolean isLoginSucceeded() {
        return loginSucceeded;
    }

    public boolean isPaymentSucceeded() {
        return paymentSucceeded;
    }

    /**
     * Copies each Builder field into this instance by plain assignment, with no validation. A
     * field whose setter was not called stays null, or false or 0 where the Builder field is
     * primitive. Several assignments rename: searchSuccess becomes storeSearchSuccess,
     * searchFailReason becomes storeSearchFailReason, storeSearchLat becomes searchLat and
     * getinLineTime becomes getInLineTime.
     */
    public AnalyticsEventModelBuilder(Builder builder) {
        this.alertTitle = builder.alertTitle;
        this.alertMessage = builder.alertMessage;
        this.triggerType = builder.triggerType;
        this.triggerMessage = builder.triggerMessage;
        this.triggerSource = builder.triggerSource;
        this.destination = builder.destination;
        this.osLanguage = builder.osLanguage;
        this.appointmentId = builder.appointmentId;
        this.cancelReason = builder.cancelReason;
        this.callTopic = builder.callTopic;
        this.scheduledMsisdn = builder.scheduledMsisdn;
        // Keeps the caller's list reference, so changes made to that list before toJson runs
        // appear in the output.
        this.presentedTimeSlots = builder.presentedTimeSlots;
        this.selectedSlot = builder.selectedSlot;
        this.scheduleSuccess = builder.scheduleSuccess;
        this.cardId = builder.cardId;
        this.cardRenderUUID = builder.cardRenderUUID;
        this.variantId = builder.variantId;
        this.eventType = builder.eventType;
        this.pageId = builder.pageId;
        this.cardBackground = builder.cardBackground;
        // Boxes the Builder's primitive long, so storesFound is 0 when setStoresFound was never
        // called and is always serialized.
        this.storesFound = builder.storesFound;
        // The Builder's primitive searchSuccess is autoboxed here, which is why this Boolean is
        // never null.
        this.storeSearchSuccess = builder.searchSuccess;
        this.storeSearchFailReason = builder.searchFailReason;
        this.duration = builder.duration;
        this.inStoreWaitTime = builder.inStoreWaitTime;
        this.storeLat = builder.storeLat;
        this.storeLong = builder.storeLong;
        this.storeDefinition = builder.storeDefinition;
        this.storeType = builder.storeType;
        this.getInlineUuid = builder.getInlineUuid;
        this.storeId = builder.storeId;
        this.reasonForVisit = builder.reasonForVisit;
        this.leadId = builder.leadId;
        this.getinlineTransId = builder.getinlineTransId;
        this.getinlineSuccess = builder.getinlineSuccess;
        this.getinlineTime = builder.getinlineTime;
        this.getinlineFailReason = builder.getinlineFailReason;
        this.paymentAmount = builder.paymentAmount;
        this.paymentMethod = builder.paymentMethod;
        this.paymentMethodNetwork = builder.paymentMethodNetwork;
        this.paymentType = builder.paymentType;
        this.paymentWallet = builder.paymentWallet;
        this.paymentSucceeded = builder.paymentSucceeded;
        this.paymentFailReason = builder.paymentFailReason;
        this.paymentId = builder.paymentId;
        this.duration = builder.duration;
        this.getInLineSuccess = builder.getInLineSuccess;
        this.getInlineFailReason = builder.getInlineFailReason;
        this.storeId = builder.storeId;
        this.reasonForVisit = builder.reasonForVisit;
        // The Builder spells this field getinLineTime; it is unrelated to getinlineTime, copied a
        // few lines above.
        this.getInLineTime = builder.getinLineTime;
        this.componentId = builder.componentId;
        this.loginTransId = builder.loginTransId;
        this.loginType = builder.loginType;
        this.loginSucceeded = builder.loginSucceeded;
        this.loginFailReason = builder.loginFailReason;
        this.tokenType = builder.tokenType;
        this.storeSearchUuid = builder.storeSearchUuid;
        // The Builder's storeSearchLat lands in searchLat, pairing with searchLong on the next
        // line.
        this.searchLat = builder.storeSearchLat;
        this.searchLong = builder.searchLong;
        this.paymentUuid = builder.paymentUuid;

        this.storeApptUuid = builder.storeApptUuid;
        this.storeApptTransId = builder.storeApptTransId;
        this.storeApptSuccess = builder.storeApptSuccess;
        this.storeApptFailReason = builder.storeApptFailReason;
        this.appointmentDatetime = builder.appointmentDatetime;
        this.cancellationFailReason = builder.cancellationFailReason;
        this.cancellationSuccess = builder.cancellationSuccess;
        this.cancellationReason = builder.cancellationReason;

        this.idpUuid = builder.idpUuid;
        this.idpEffectiveDate = builder.idpEffectiveDate;
        this.idpSoc = builder.idpSoc;
        this.idpName = builder.idpName;
        this.idpPrice = builder.idpPrice;
        this.idpPurchaseSuccess = builder.idpPurchaseSuccess;
        this.idpPurchaseFailReason = builder.idpPurchaseFailReason;
    }

    /**
     * Maps the attributes to JsonObject
     */
    public JsonObject toJson(){
        // Gson reads every non-static, non-transient field of this object by reflection, so the
        // keys match the field names. With this default configuration, null fields are skipped,
        // while the primitive flags, storesFound and storeSearchSuccess are written even when
        // never set.
        Gson gson = new GsonBuilder().create();
        // Date values go through Gson's default date adapter, and UUID values become their string
        // form.
        String jsonString = gson.toJson(this);
        // Parses the string back into a tree; the cast holds because this object serializes to a
        // JSON object. For example, new Builder("open") with nothing else gives eventType "open"
        // and storesFound 0. It also gives false for storeSearchSuccess, getInLineSuccess,
        // loginSucceeded, paymentSucceeded, idpPurchaseSuccess and cancellationSuccess, with every
        // other key absent.
        return (JsonObject) new JsonParser().parse(jsonString);
    }

    /**
     * Mutable accumulator: each setter overwrites its field and returns this, so a repeated call
     * keeps the last value. build does not clear anything, so reusing one Builder carries earlier
     * values into later events.
     */
    public static class Builder {
        //components.common
        private String triggerMessage;
        private String alertTitle;
        private String triggerType;
        private String triggerSource;
        private String alertMessage;
        private String destination;
        private String eventType;
        private String osLanguage;
        private String cardId;
        private String variantId;
        private String componentId;
        private String appointmentId;
        private String scheduledMsisdn;
        private String cardBackground;
        private String pageId;
        private String cardRenderUUID;
        private String callTopic;
        private String cancelReason;
        private Boolean scheduleSuccess;
        private List<Date> presentedTimeSlots;
        private Date selectedSlot;
        private UUID paymentUuid;
        /**
         * Shared singleton captured when the Builder is created. Transaction ids, tracked times
         * and the login id are written into PageUUID rather than into this Builder, which lets one
         * Builder start a timer and another read it.
         */
        private PageUUID pageUUID = PageUUID.getInstance();

        private long DEFAULT_DURATION = 0;


        private Boolean getinlineSuccess;
        private String getinlineFailReason;
        private String getinlineTransId;
        private String getinlineTime;

        private String reasonForVisit;
        private String storeId;
        private String leadId;
        private String inStoreWaitTime;
        private boolean getInLineSuccess;
        private String getInlineFailReason;
        private UUID getInlineUuid;
        private String getinLineTime;

        private String paymentId;
        private String paymentMethod;
        private String paymentType;
        private String paymentWallet;
        private String paymentAmount;
        private String paymentMethodNetwork;
        private boolean paymentSucceeded;
        private String paymentFailReason;

        private String loginTransId;
        private String loginType;
        private boolean loginSucceeded;
        private String loginFailReason;
        private String tokenType;

        /**
         * Primitive, so setStoresFound unboxes its Long argument, and a null argument there throws
         * NullPointerException.
         */
        private long storesFound;
        private Double storeLat;
        private Double storeLong;
        private Double storeSearchLat;
        private Double searchLong;
        private String storeType;
        private String storeDefinition;

        private String idpEffectiveDate;
        private String idpSoc;
        private String idpName;
        private String idpPrice;
        private UUID idpUuid;
        private boolean idpPurchaseSuccess;
        private String idpPurchaseFailReason;

        private UUID storeSearchUuid;
        /**
         * Primitive, so setStoreSearchSuccess unboxes its Boolean. A null argument throws
         * NullPointerException, and an unset value reaches the event as false.
         */
        private boolean searchSuccess;
        private String searchFailReason;

        private String storeApptTransId;
        private String appointmentDatetime;
        private Boolean storeApptSuccess;
        private String storeApptFailReason;
        private UUID storeApptUuid;
        private String cancellationFailReason;
        private boolean cancellationSuccess;
        private String cancellationReason;
        /**
         * Boxed, so an event with no measured duration omits the key rather than sending 0.
         */
        private Long duration;

        /**
         * Leaves eventType null, so build passes null to EventRestructuring unless setEventType
         * runs first.
         */
        public Builder() {
        }

        public Builder(@NonNull String eventType) {
            this.eventType = eventType;
        }

        /**
         * Assigns the alerMessage text
         */
        public Builder alertMessage(@NonNull String alertMessage2) {
            this.alertMessage = alertMessage2;
            return this;
        }

        /**
         * Assigns the Appointment Id
         */
        public Builder appointmentId(@NonNull String appointmentId) {
            this.appointmentId = appointmentId;
            return this;
        }

        /**
         * Builds the analyticsEvent and posts it.
         */
        public void build() {
            // Creates the model from the current field values and hands it, with eventType, to the
            // EventRestructuring singleton. Nothing is returned, so a caller needing the JSON uses
            // returnJsonObject instead.
            EventRestructuring.getInstance().analyticsEvent(eventType, new AnalyticsEventModelBuilder(this));
        }

        /** Assings the campaignId
         * @param campaignId id of the campaign
         * @return Builder instance.
         */
        public Builder campaignId(@NonNull String campaignId){
          // Writes to the CardTreatment singleton, not to this Builder, so the value is not among
          // this event's fields and stays held by CardTreatment after the event is built.
          CardTreatment.getInstance().setCampaignId(campaignId);
          return this;
        }

        /**
         * Assigns Card Background image ID
         *
         * @param cardBackground ID of the image
         */
        public Builder cardBackground(@Nullable String cardBackground){
            this.cardBackground = cardBackground;
            return this;
        }

        /**
         * Assigns Component Id.
         *
         * @param componentId ID of the Component.
         */
        public Builder componentId(@NonNull String componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder createLoginTransId(){
            // Stores a new random id in PageUUID on each call. It does not touch loginTransId, so
            // it adds nothing to this event's JSON.
            pageUUID.setLoginTransactionUUID(UUID.randomUUID().toString());
            return this;
        }

        /**
         * Assigns the time elapsed since the transaction was started.
         *
         * @param transactionKey key for transactionId.
         */
        public Builder eventDuration(@NonNull String transactionKey) {
            // Resolves the key to the id stored by an earlier transactionId(key) call on any
            // Builder, since PageUUID is shared.
            UUID transactionId = pageUUID.getTransactionId(transactionKey);
            // Unknown key: duration is left as it was, null unless setDuration ran, so the key is
            // omitted from the JSON.
            if (transactionId != null) {
                // Subtracts the value PageUUID holds for that id from the current clock in
                // milliseconds. For example, a held value of 40,000 and a clock of 42,500 give a
                // duration of 2,500.
                this.duration = System.currentTimeMillis() - pageUUID.getTime(transactionId);
            }
            return this;
        }

        /**
         * Assigns failReason if Inline Transaction fails
         *
         * @param getinlineFailReason fail reason.
         */
        public Builder getInLineFailReason(@NonNull String getinlineFailReason) {
            // Fills getInlineFailReason; setGetinlineFailReason fills the separate
            // getinlineFailReason key, and both can be sent together.
            this.getInlineFailReason = getinlineFailReason;
            return this;
        }

        /**
         * Assigns eventSuccess.
         *
         * @param eventSuccess event Success.
         */
        public Builder getInLineSuccess(boolean eventSuccess) {
            // Primitive twin of setGetinlinesuccess. It writes the getInLineSuccess key, which
            // appears as false even when this is never called.
            this.getInLineSuccess = eventSuccess;
            return this;
        }

        public Builder getInLineTime(@Nullable String getInLineTime){
            // Fills getinLineTime, which the model stores as getInLineTime; setGetinlinetime
            // writes the separate getinlineTime key.
            this.getinLineTime = getInLineTime;
            return this;
        }

        /**
         * Assigns payment amount.
         *
         * @param paymentAmount paymentAmount.
         */
        public Builder paymentAmount(@NonNull String paymentAmount){
            this.paymentAmount = paymentAmount;
            return this;
        }

        /**
         * Assigns fail reason during failure
         *
         * @param paymentFailReason Payment fail reason
         */
        public Builder paymentFailReason(@Nullable String paymentFailReason){
            this.paymentFailReason = paymentFailReason;
            return this;
        }

        /**
         * Assigns payment ID
         *
         * @param paymentId Id of the payment
         */
        public Builder paymentId(@Nullable String paymentId){
            this.paymentId = paymentId;
            return this;
        }

        /**
         * Assigns payment method
         *
         * @param paymentMethod Payment Method
         */
        public Builder paymentMethod(@Nullable String paymentMethod){
            this.paymentMethod = paymentMethod;
            return this;
        }

        /**
         * Assigns payment method network
         *
         * @param paymentMethodNetwork Payment method network
         */
        public Builder paymentMethodNetwork(@Nullable String paymentMethodNetwork){
            this.paymentMethodNetwork = paymentMethodNetwork;
            return this;
        }

        /**
         * Assigns boolean if payment is Succeeded.
         * @param paymentSucceeded return true if succeeded false otherwise.
         */
        public Builder paymentSucceeded(@Nullable boolean paymentSucceeded){
            // The parameter is primitive, so it is always true or false and paymentSucceeded is
            // always present in the JSON.
            this.paymentSucceeded = paymentSucceeded;
            return this;
        }

        /**
         * Assigns Payment Type
         *
         * @param paymentType Type of the payment
         */
        public Builder paymentType(@Nullable String paymentType){
            this.paymentType = paymentType;
            return this;
        }

        /** Assigns payment wallet
         *
         * @param paymentWallet Payment Wallet.
         */
        public Builder paymentWallet(@Nullable String paymentWallet){
            this.paymentWallet = paymentWallet;
            return this;
        }

        /**
         * Assigns Reason for visit.
         *
         * @param reasonForVisit Reason for visit.
         */
        public Builder reasonForVisit(@NonNull String reasonForVisit) {
            // Writes the same field as setReasonForVisit, so whichever runs last wins.
            this.reasonForVisit = reasonForVisit;
            return this;
        }

        public JsonObject returnJsonObject(){
            // Builds the same model as build() but returns its JSON without passing it to
            // EventRestructuring. The constructor and toJson change neither PageUUID nor this
            // Builder.
            return (new AnalyticsEventModelBuilder(this)).toJson();
        }

        /**
         * Assigns Title for the Alert presented to the user.
         *
         * @param alertTitle Title of the alert.
         */
        public Builder setAlertTitle(@NonNull String alertTitle) {
            this.alertTitle = alertTitle;
            return this;
        }

        /**
         * Assigns callTopic.
         *
         * @param callTopic Call Topic.
         */
        public Builder setCallTopic(@NonNull String callTopic) {
            this.callTopic = callTopic;
            return this;
        }

        /**
         * Assigns Cancellation Reason.
         *
         * @param cancelReason Cancellation Reason.
         */
        public Builder setCancelReason(@NonNull String cancelReason) {
            this.cancelReason = cancelReason;
            return this;
        }

        /**
         * Assigns failReason if cancellation failed else null
         *
         * @param cancellationFailReason fail
         */
        public Builder setCancellationFailReason(@Nullable String cancellationFailReason) {
            this.cancellationFailReason = cancellationFailReason;
            return this;
        }

        /**
         * Assigns the cancellation reason
         *
         * @param cancellationReason Reason for canceling
         */
        public Builder setCancellationReason(@Nullable String cancellationReason) {
            this.cancellationReason = cancellationReason;
            return this;
        }

        /**
         * Primitive parameter, so the event always carries true or false for cancellationSuccess.
         */
        public Builder setCancellationSuccess(@NonNull boolean cancellationSuccess) {
            this.cancellationSuccess = cancellationSuccess;
            return this;
        }

        public Builder setCardId(@Nullable String cardId){
            this.cardId = cardId;
            return this;
        }
        /**
         * Assigns CardRender UUId.
         *
         * @param cardRenderUUID UUID
         */
        public Builder setCardRenderUuid(@Nullable String cardRenderUUID) {
            this.cardRenderUUID = cardRenderUUID;
            return this;
        }

        /**
         * Assigns destinationn.
         *
         * @param destination destination.
         */
        public Builder setDestination(@NonNull String destination) {
            this.destination = destination;
            return this;
        }

        /**
         * Shares the field with eventDuration, so whichever runs last decides the value. Passing
         * null removes the key from the JSON.
         */
        public Builder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setEventType(@NonNull String eventType) {
            this.eventType = eventType;
            return this;
        }

        /**
         * Assigns getInline UUID
         *
         * @param getInlineUuid UUID
         */
        public Builder setGetInlineUuid(@NonNull UUID getInlineUuid){
            this.getInlineUuid = getInlineUuid;
            return this;
        }

        /**
         * Assigns failReason if Inline Transaction fails
         *
         * @param getinlineFailReason fail reason.
         */
        public Builder setGetinlineFailReason(@Nullable String getinlineFailReason) {
            this.getinlineFailReason = getinlineFailReason;
            return this;
        }

        /**
         * Assigns traansID for successfully transaction
         *
         * @param getinlineTransId transId
         */
        public Builder setGetinlineTransId(@Nullable String getinlineTransId) {
            this.getinlineTransId = getinlineTransId;
            return this;
        }

        /**
         * Assigns eventSuccess.
         *
         * @param eventSuccess event Success.
         */
        public Builder setGetinlinesuccess(@NonNull Boolean eventSuccess) {
            // Boxed counterpart of getInLineSuccess(boolean). It fills getinlineSuccess, which is
            // omitted from the JSON when this is never called.
            this.getinlineSuccess = eventSuccess;
            return this;
        }

        /**
         * Assigns the getInline time
         *
         * @param getinlineTime time
         */
        public Builder setGetinlinetime(@Nullable String getinlineTime) {
            // Writes the getinlineTime key, separate from the value set through
            // getInLineTime(String).
            this.getinlineTime = getinlineTime;
            return this;
        }

        public Builder setIdpEffectiveDate(@Nullable String idpEffectiveDate){
            this.idpEffectiveDate = idpEffectiveDate;
            return this;
        }

        public Builder setIdpName(@Nullable String idpName){
            this.idpName = idpName;
            return this;
        }

        public Builder setIdpPrice(@Nullable String idpPrice){
            this.idpPrice = idpPrice;
            return this;
        }

        public Builder setIdpPurchaseFailReason(@Nullable String idpPurchaseFailReason){
            this.idpPurchaseFailReason = idpPurchaseFailReason;
            return this;
        }

        public Builder setIdpPurchaseSuccess(boolean idpPurchaseSuccess){
            this.idpPurchaseSuccess = idpPurchaseSuccess;
            return this;
        }

        public Builder setIdpSoc(@Nullable String idpSoc){
            this.idpSoc = idpSoc;
            return this;
        }

        public Builder setIdpUuid(@NonNull UUID idpUuid){
            this.idpUuid = idpUuid;
            return this;
        }

        public Builder setInStoreWaitTime(@NonNull String inStoreWaitTime){
            this.inStoreWaitTime = inStoreWaitTime;
            return this;
        }

        public Builder setLeadId(@Nullable String leadId) {
            this.leadId = leadId;
            return this;
        }

        public Builder setLoginFailReason(@NonNull String loginFailReason){
            this.loginFailReason = loginFailReason;
            return this;
        }

        public Builder setLoginSucceeded(boolean loginSucceeded){
            this.loginSucceeded = loginSucceeded;
            return this;
        }

        public Builder setLoginType(@NonNull String loginType){
            this.loginType = loginType;
            return this;
        }

        /**
         * Assigns Language.
         */
        public Builder setOsLanguage() {
            // Captures the JVM default locale at call time in Locale.toString form, such as
            // "en_US" for English in the United States. Without this call, osLanguage is omitted.
            this.osLanguage = Locale.getDefault().toString();
            return this;
        }

        public Builder setPageId(@NonNull String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setPaymentUuid(UUID paymentUuid){
            this.paymentUuid = paymentUuid;
            return this;
        }

        public Builder setPresentedTimeSlots(@NonNull List<Date> presentedTimeSlots) {
            // Stores the caller's list reference; the model keeps the same reference, so later
            // edits to the list reach the serialized event.
            this.presentedTimeSlots = presentedTimeSlots;
            return this;
        }

        /**
         * Assigns Reason for visit
         *
         * @param reasonForVisit Reason for the customer visit
         */
        public Builder setReasonForVisit(@NonNull String reasonForVisit){
            // Same field as reasonForVisit(String), so the last of the two calls wins.
            this.reasonForVisit = reasonForVisit;
            return this;
        }

        public Builder setScheduleSuccess(@NonNull Boolean scheduleSuccess) {
            this.scheduleSuccess = scheduleSuccess;
            return this;
        }

        public Builder setScheduledMsisdn(@NonNull String scheduledMsisdn) {
            this.scheduledMsisdn = scheduledMsisdn;
            return this;
        }

        /**
         * Assigns the searchFailReason to builder
         *
         * @param searchFailReason Reason for fail
         */
        public Builder setSearchFailReason(@Nullable String searchFailReason){
            this.searchFailReason = searchFailReason;
            return this;
        }

        /**
         * Pairs with setStoreSearchLat; both end up as searchLat and searchLong on the event.
         */
        public Builder setSearchLong(@NonNull Double searchLong){
            this.searchLong = searchLong;
            return this;
        }

        public Builder setSelectedSlot(@NonNull Date selectedSlot) {
            this.selectedSlot = selectedSlot;
            return this;
        }

        /**
         * Assigns the store appointment time
         *
         * @param appointmentDatetime Assigned time of the appointment
         */
        public Builder setStoreApptDatetime(@NonNull String appointmentDatetime){
            this.appointmentDatetime = appointmentDatetime;
            return this;
        }

        /**
         * Assigns the storeApptFail reason to builder
         *
         * @param storeApptFailReason Reason for fail
         */
        public Builder setStoreApptFailReason(@Nullable String storeApptFailReason){
            this.storeApptFailReason = storeApptFailReason;
            return this;
        }

        /**
         * Assigns if storeAppointment is success or not to builder
         *
         * @param storeApptSuccess True if success else fail
         */
        public Builder setStoreApptSuccess(@NonNull Boolean storeApptSuccess){
            this.storeApptSuccess = storeApptSuccess;
            return this;
        }

        /**
         * Assigns the store appointment transaction Id to builder
         *
         * @param storeApptTransId transaction Id if success else null
         */
        public Builder setStoreApptTransId(@Nullable String storeApptTransId){
            this.storeApptTransId = storeApptTransId;
            return this;
        }

        /**
         * Assigns UUID to builder
         *
         * @param storeApptUuid instance of UUID
         */
        public Builder setStoreApptUuid(@NonNull UUID storeApptUuid){
            this.storeApptUuid = storeApptUuid;
            return this;
        }

        /**
         * Assigns the storeDefinition to builder
         *
         * @param storeDefinition definition of the store
         */
        public Builder setStoreDefinition(@Nullable String storeDefinition){
            this.storeDefinition = storeDefinition;
            return this;
        }

        /**
         * Same field as storeId(String), so the last call wins.
         */
        public Builder setStoreId(@NonNull String storeId) {
            this.storeId = storeId;
            return this;
        }

        public Builder setStoreLat(@NonNull Double storeLat){
            this.storeLat = storeLat;
            return this;
        }

        public Builder setStoreLong(@NonNull Double storeLong){
            this.storeLong = storeLong;
            return this;
        }

        /**
         * The value becomes the event's searchLat, not storeLat.
         */
        public Builder setStoreSearchLat(@NonNull Double storeSearchLat){
            this.storeSearchLat = storeSearchLat;
            return this;
        }

        /**
         * Assigns SearchSuccess to the builder
         *
         * @param searchSuccess true if success or false
         */
        public Builder setStoreSearchSuccess(@NonNull Boolean searchSuccess){
            // Unboxes into the primitive searchSuccess, so null throws NullPointerException;
            // setStoreSearchSuccess(true) yields storeSearchSuccess true.
            this.searchSuccess = searchSuccess;
            return this;
        }

        public Builder setStoreSearchUUID(@NonNull UUID searchUUID){
            this.storeSearchUuid = searchUUID;
            return this;
        }

        public Builder setStoreType(@Nullable String storeType){
            this.storeType = storeType;
            return this;
        }

        public Builder setStoresFound(Long stores){
            // Unboxes into the primitive storesFound, so null throws NullPointerException;
            // setStoresFound(3L) yields storesFound 3.
            this.storesFound = stores;
            return this;
        }

        public Builder setTokenType(@NonNull String tokenType){
            this.tokenType = tokenType;
            return this;
        }

        public Builder setVariantId(@NonNull String variantId){
            this.variantId = variantId;
            return this;
        }

        /**
         * Only asks PageUUID for a new view id; no field of this Builder or of the event changes.
         */
        public Builder setViewUUID(){
            PageUUID.getInstance().newViewUUID();
            return this;
        }

        /**
         * Assigns the storeId in builder
         *
         * @param storeId Id of the Store
         */
        public Builder storeId(@NonNull String storeId){
            this.storeId = storeId;
            return this;
        }

        /**
         * Assigns start Time.
         *
         * @param transactionKey key for transactionId.
         */
        public Builder transactionId(@NonNull String transactionKey) {
            // Records nothing on this Builder; the id and tracked time live in PageUUID, so one
            // Builder can open a timed flow and a later Builder can close it with
            // eventDuration(key).
            createTransactionId(transactionKey);
            return this;
        }
        /**
         * Assigns the triggerMessage to builder
         *
         * @param triggerMessage1 TriggerMessage.
         */
        public Builder triggerMessage(@NonNull String triggerMessage1){
            this.triggerMessage = triggerMessage1;
            return this;
        }

        /**
         * Assigns the alertSource to builder
         *
         * @param triggerSource1 Source pressed
         */
        public Builder triggerSource(@NonNull String triggerSource1){
            this.triggerSource = triggerSource1;
            return this;
        }

        /**
         * Assigns triggerType
         *
         * @param triggerType1 TriggerType pressed
         */
        public Builder triggerType(@NonNull String triggerType1){
            this.triggerType = triggerType1;
            return this;
        }

        /**
         * Creates the transaction ID for each event and maps to unique key
         *
         * @param transactionKey unique key associated to transId
         */
        private void createTransactionId(@NonNull String transactionKey){
            // A new random UUID on every call, so two calls with one key produce different ids.
            UUID transactionUUID = UUID.randomUUID();
            // Maps the key to the id first and then tracks the id, matching eventDuration, which
            // resolves the key before asking for that id's time.
            pageUUID.setTransactionId(transactionKey, transactionUUID);
            pageUUID.setTimeTracker(transactionUUID);
        }
    }
}
