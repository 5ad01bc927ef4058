/*
 * Holds one subscriber's account, messaging, rate-plan and billing attributes as a record that
 * Gson maps to JSON, with @SerializedName tying each field to a snake_case key. Every field is a
 * nullable box or reference and starts as null, so a record can be filled in bit by bit. The plain
 * setters and the with* methods write the same fields, and the with* methods also return this for
 * chaining. Nothing is validated or derived, and the last write to a field wins.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Mutable and unsynchronized, so an instance written on one thread while another reads or
 * serializes it needs coordination from the caller.
 */
public class SubscriberDetail {
    /**
     * account_type, account_status and account_sub_type are free-form strings; no set of allowed
     * values is enforced here, so callers decide what goes in.
     */
    @SerializedName("account_type")
    @Expose
    private String accountType;
    @SerializedName("account_status")
    @Expose
    private String accountStatus;
    @SerializedName("account_sub_type")
    @Expose
    private String accountSubType;
    /**
     * Date fields are written in whatever date format the Gson instance serializing this object is
     * configured with; nothing in this class fixes a format or time zone.
     */
    @SerializedName("account_start_date")
    @Expose
    private Date accountStartDate;
    @SerializedName("subscriber_type")
    @Expose
    private String subscriberType;
    @SerializedName("message_eligibility")
    @Expose
    private String messageEligibility;
    @SerializedName("message_team")
    @Expose
    private String messageTeam;
    /**
     * Boolean rather than boolean, so a value never set stays null instead of false; with Gson's
     * default settings a null field is left out of the JSON rather than sent as a value.
     */
    @SerializedName("message_enabled")
    @Expose
    private Boolean messageEnabled;
    @SerializedName("customer_type")
    @Expose
    private String customerType;
    /**
     * The JSON key is is_throttled, while the accessors are named getIsThrottled and
     * setIsThrottled, so bean-style tooling sees the property as isThrottled.
     */
    @SerializedName("is_throttled")
    @Expose
    private Boolean isThrottled;
    @SerializedName("rate_plan_soc")
    @Expose
    private String ratePlanSoc;
    /**
     * tmo_id_start_date, billing_start_date and billing_end_date are independent fields; nothing
     * checks that an end date falls after a start date.
     */
    @SerializedName("tmo_id_start_date")
    @Expose
    private Date tmoIdStartDate;
    @SerializedName("billing_start_date")
    @Expose
    private Date billingStartDate;
    @SerializedName("billing_end_date")
    @Expose
    private Date billingEndDate;

    /**
     * Getters return the stored reference, so a caller that mutates a returned Date also changes
     * this record.
     */
    public Date getAccountStartDate() {
        return accountStartDate;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountSubType() {
        return accountSubType;
    }

    public String getAccountType() {
        return accountType;
    }

    public Date getBillingEndDate() {
        return billingEndDate;
    }

    public Date getBillingStartDate() {
        return billingStartDate;
    }

    public String getCustomerType() {
        return customerType;
    }

    public Boolean getIsThrottled() {
        return isThrottled;
    }

    public String getMessageEligibility() {
        return messageEligibility;
    }

    public Boolean getMessageEnabled() {
        return messageEnabled;
    }

    public String getMessageTeam() {
        return messageTeam;
    }

    public String getRatePlanSoc() {
        return ratePlanSoc;
    }

    public String getSubscriberType() {
        return subscriberType;
    }

    public Date getTmoIdStartDate() {
        return tmoIdStartDate;
    }

    /**
     * Setters store the given reference as it is, null included, so passing null clears a field
     * and a Date passed in stays shared with the caller.
     */
    public void setAccountStartDate(Date accountStartDate) {
        this.accountStartDate = accountStartDate;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountSubType(String accountSubType) {
        this.accountSubType = accountSubType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBillingEndDate(Date billingEndDate) {
        this.billingEndDate = billingEndDate;
    }

    public void setBillingStartDate(Date billingStartDate) {
        this.billingStartDate = billingStartDate;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setIsThrottled(Boolean isThrottled) {
        this.isThrottled = isThrottled;
    }

    public void setMessageEligibility(String messageEligibility) {
        this.messageEligibility = messageEligibility;
    }

    public void setMessageEnabled(Boolean messageEnabled) {
        this.messageEnabled = messageEnabled;
    }

    public void setMessageTeam(String messageTeam) {
        this.messageTeam = messageTeam;
    }

    public void setRatePlanSoc(String ratePlanSoc) {
        this.ratePlanSoc = ratePlanSoc;
    }

    public void setSubscriberType(String subscriberType) {
        this.subscriberType = subscriberType;
    }

    public void setTmoIdStartDate(Date tmoIdStartDate) {
        this.tmoIdStartDate = tmoIdStartDate;
    }

    /**
     * Each with* method does the same assignment as its setter but returns this. For example, new
     * SubscriberDetail().withAccountType(a).withIsThrottled(true) yields one object with both
     * fields set. Order matters only when a field is set twice, in which case the later call wins.
     */
    public SubscriberDetail withAccountStartDate(Date accountStartDate) {
        this.accountStartDate = accountStartDate;
        return this;
    }

    public SubscriberDetail withAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
        return this;
    }

    public SubscriberDetail withAccountSubType(String accountSubType) {
        this.accountSubType = accountSubType;
        return this;
    }

    public SubscriberDetail withAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public SubscriberDetail withBillingEndDate(Date billingEndDate) {
        this.billingEndDate = billingEndDate;
        return this;
    }

    public SubscriberDetail withBillingStartDate(Date billingStartDate) {
        this.billingStartDate = billingStartDate;
        return this;
    }

    public SubscriberDetail withCustomerType(String customerType) {
        this.customerType = customerType;
        return this;
    }

    public SubscriberDetail withIsThrottled(Boolean isThrottled) {
        this.isThrottled = isThrottled;
        return this;
    }

    public SubscriberDetail withMessageEligibility(String messageEligibility) {
        this.messageEligibility = messageEligibility;
        return this;
    }

    public SubscriberDetail withMessageEnabled(Boolean messageEnabled) {
        this.messageEnabled = messageEnabled;
        return this;
    }

    public SubscriberDetail withMessageTeam(String messageTeam) {
        this.messageTeam = messageTeam;
        return this;
    }

    public SubscriberDetail withRatePlanSoc(String ratePlanSoc) {
        this.ratePlanSoc = ratePlanSoc;
        return this;
    }

    public SubscriberDetail withSubscriberType(String subscriberType) {
        this.subscriberType = subscriberType;
        return this;
    }

    public SubscriberDetail withTmoIdStartDate(Date tmoIdStartDate) {
        this.tmoIdStartDate = tmoIdStartDate;
        return this;
    }
}
