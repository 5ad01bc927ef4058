/*
 * Holds one process-wide set of subscriber account values behind a lazily created singleton. Each
 * with method writes one field and returns that same instance, so a chain of with calls ending in
 * build never makes a copy. Each field is volatile on its own, so a value written on one thread is
 * seen by later reads on another thread, but no lock groups the writes of one chain.
 */
package com.valsaro.pr.analyticssdk.sdk.activationid;

import java.util.Date;

/**
 * The subscriber's account details, filled by SubscriberDetailsEvent.Builder.build() and read by
 * SdkEventHandler for the user info event. Each build overwrites the values before.
 */
public class SubscriberDetails {

    /**
     * Strings are stored exactly as given and stay null until their with method is called.
     */
    private volatile String accountType;
    private volatile String accountStatus;
    private volatile String accountSubType;
    private volatile String customerType;
    private volatile String subscriberType;
    private volatile String ratePlanSoc;
    /**
     * The Date fields start as null, like the strings.
     */
    private volatile Date accountStartDate;
    private volatile Date billingStartDate;
    private volatile Date billingEndDate;
    private volatile Date tmoIdStartDate;
    /**
     * Starts as false; its getter is getIsThrottled, not isThrottled.
     */
    private volatile boolean isThrottled;
    private volatile boolean messageEnabled;
    private volatile String messageEligibility;
    private volatile String messageTeam;

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SubscriberDetails subscriberDetails = null;

    private SubscriberDetails() {
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static SubscriberDetails getInstance() {
        if (subscriberDetails == null) {
            synchronized (SubscriberDetails.class) {
                if (subscriberDetails == null) {
                    subscriberDetails = new SubscriberDetails();
                }
            }
        }
        return subscriberDetails;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Returns this rather than a copy, so every chain on any thread writes into the same shared
     * instance.
     */
    public SubscriberDetails withAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public SubscriberDetails withAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
        return this;
    }

    public String getAccountSubType() {
        return accountSubType;
    }

    public SubscriberDetails withAccountSubType(String accountSubType) {
        this.accountSubType = accountSubType;
        return this;
    }

    public String getCustomerType() {
        return customerType;
    }

    public SubscriberDetails withCustomerType(String customerType) {
        this.customerType = customerType;
        return this;
    }

    public String getSubscriberType() {
        return subscriberType;
    }

    public SubscriberDetails withSubscriberType(String subscriberType) {
        this.subscriberType = subscriberType;
        return this;
    }

    public String getRatePlanSoc() {
        return ratePlanSoc;
    }

    public SubscriberDetails withRatePlanSoc(String ratePlanSoc) {
        this.ratePlanSoc = ratePlanSoc;
        return this;
    }

    public Date getAccountStartDate() {
        return accountStartDate;
    }

    /**
     * Keeps the caller's Date object itself, so later changes made to that Date show through
     * getAccountStartDate.
     */
    public SubscriberDetails withAccountStartDate(Date accountStartDate) {
        this.accountStartDate = accountStartDate;
        return this;
    }

    public Date getBillingStartDate() {
        return billingStartDate;
    }

    public SubscriberDetails withBillingStartDate(Date billingStartDate) {
        this.billingStartDate = billingStartDate;
        return this;
    }

    public Date getBillingEndDate() {
        return billingEndDate;
    }

    public SubscriberDetails withBillingEndDate(Date billingEndDate) {
        this.billingEndDate = billingEndDate;
        return this;
    }

    public Date getTmoIdStartDate() {
        return tmoIdStartDate;
    }

    public SubscriberDetails withTmoIdStartDate(Date tmoIdStartDate) {
        this.tmoIdStartDate = tmoIdStartDate;
        return this;
    }

    public boolean getIsThrottled() {
        return isThrottled;
    }

    public SubscriberDetails withIsThrottled(boolean isThrottled) {
        this.isThrottled = isThrottled;
        return this;
    }

    /**
     * Starts as false until withMessageEnabled sets it.
     */
    public boolean isMessageEnabled() {
        return messageEnabled;
    }

    public SubscriberDetails withMessageEnabled(boolean messageEnabled) {
        this.messageEnabled = messageEnabled;
        return this;
    }

    public String getMessageEligibility() {
        return messageEligibility;
    }

    public SubscriberDetails withMessageEligibility(String messageEligibility) {
        this.messageEligibility = messageEligibility;
        return this;
    }

    public String getMessageTeam() {
        return messageTeam;
    }

    public SubscriberDetails withMessageTeam(String messageTeam) {
        this.messageTeam = messageTeam;
        return this;
    }

    /**
     * Ends a chain of with calls; the values are already held by the singleton.
     */
    public SubscriberDetails build() {
        return this;
    }
}
