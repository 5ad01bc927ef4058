/*
 * Builds the user_info analytics payload from subscriber account details. A caller creates a
 * Builder with the message-enabled flag, chains setters, then calls build. build fills the shared
 * SubscriberDetails singleton with the same values, calls into EventRestructuring, and returns the
 * Gson serialization of a new SubscriberDetailsEvent as a JsonObject. The event copies its fields
 * from the builder through the builder's static getters. Message eligibility and team are gated by
 * the flag given at construction, and the team also depends on the eligibility already set, so
 * setter order matters.
 */
package com.valsaro.pr.analyticssdk.sdk;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.analyticssdk.sdk.activationid.SubscriberDetails;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.EventRestructuring;

import java.util.Date;
import java.util.Objects;

public class SubscriberDetailsEvent {

    /**
     * Account fields are copied from the builder at construction and never changed afterwards,
     * since the class has no setters.
     */
    private String msisdn;
    private String ban;
    private String tmoId;
    private String customerType;
    private String subscriberType;
    private String accountType;
    private String accountSubType;
    private String accountStatus;
    private String ratePlanSoc;
    private Date accountStartDate;
    private Date tmoIdStartDate;
    private Date billingStartDate;
    private Date billingEndDate;
    private boolean isThrottled;
    private boolean messageEnabled;
    private String messageEligibility;
    private String messageTeam;
    /**
     * Fixed to user_info by the constructor and serialized with the other fields, so it names the
     * payload.
     */
    private String eventName;


    /**
     * Copies each builder value through the static getters. Builder fields that were never set
     * stay null here, or false for the booleans.
     */
    public SubscriberDetailsEvent(SubscriberDetailsEvent.Builder builder) {
        msisdn = Builder.getMsisdn(builder);
        ban = Builder.getBan(builder);
        tmoId = Builder.getTmoId(builder);
        customerType = Builder.getCustomerType(builder);
        subscriberType = Builder.getSubscriberType(builder);
        accountType = Builder.getAccountType(builder);
        accountSubType = Builder.getAccountSubType(builder);
        accountStatus = Builder.getAccountStatus(builder);
        ratePlanSoc = Builder.getRatePlanSoc(builder);
        accountStartDate = Builder.getAccountStartDate(builder);
        tmoIdStartDate = Builder.getTmoIdStartDate(builder);
        billingStartDate = Builder.getBillingStartDate(builder);
        billingEndDate = Builder.getBillingEndDate(builder);
        isThrottled = Builder.getIsThrottled(builder);
        messageEnabled = Builder.getMessageEnabled(builder);
        messageEligibility = Builder.getMessageEligibility(builder);
        eventName = "user_info";

    }

    /**
     * Gson reflects over this instance's fields and, under its default settings, leaves out null
     * fields and writes Dates in its default date format. The resulting string is parsed back into
     * a JsonObject tree. Example: a builder given only msisdn yields msisdn, isThrottled,
     * messageEnabled and eventName.
     */
    public JsonObject toJson() {

        Gson gson = new GsonBuilder().create();
        String analyticsEventJson = gson.toJson(this);
        return (JsonObject) new JsonParser().parse(analyticsEventJson);

    }
    /**
     * Each setter stores its argument and returns the same builder for chaining. Nothing checks
     * that any field is set before build.
     */
    public static class Builder {

        private String msisdn;
        private String ban;
        private String tmoId;
        private String customerType;
        private String subscriberType;
        private String accountType;
        private String accountSubType;
        private String accountStatus;
        private String ratePlanSoc;
        private Date accountStartDate;
        private Date tmoIdStartDate;
        private Date billingStartDate;
        private Date billingEndDate;
        private boolean isThrottled;
        private boolean messageEnabled;
        private String messageEligibility;
        private String messageTeam;

        /**
         * The flag is fixed here and decides whether messageEligibility and messageTeam keep their
         * arguments later.
         */
        public Builder(
                boolean messageEnabled
        ) {
            this.messageEnabled = messageEnabled;
        }

       public Builder msisdn(@NonNull String msisdn) {
           this.msisdn = msisdn;
           return this;
        }


        public Builder ban(@NonNull String ban) {
            this.ban = ban;
            return this;
        }

        public Builder customerType(@NonNull String customerType) {
            this.customerType = customerType;
            return this;
        }

        public Builder tmoId(@NonNull String tmoId) {
            this.tmoId = tmoId;
            return this;
        }

        public Builder subscriberType(@NonNull String subscriberType) {
            this.subscriberType = subscriberType;
            return this;
        }

        public Builder accountType(@NonNull String accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder accountSubType(@NonNull String accountSubType) {
            this.accountSubType = accountSubType;
            return this;
        }

        public Builder accountStatus(@NonNull String accountStatus) {
            this.accountStatus = accountStatus;
            return this;
        }

        public Builder ratePlanSoc(@NonNull String ratePlanSoc) {
            this.ratePlanSoc = ratePlanSoc;
            return this;
        }

        public Builder accountStartDate(@NonNull Date accountStartDate) {
            this.accountStartDate = accountStartDate;
            return this;
        }

        public Builder tmoIdStartDate(@NonNull Date tmoIdStartDate) {
            this.tmoIdStartDate = tmoIdStartDate;
            return this;
        }

        public Builder billingStartDate(@NonNull Date billingStartDate) {
            this.billingStartDate = billingStartDate;
            return this;
        }

        public Builder billingEndDate(@NonNull Date billingEndDate) {
            this.billingEndDate = billingEndDate;
            return this;
        }

        public Builder isThrottled(boolean isThrottled) {
            this.isThrottled = isThrottled;
            return this;
        }

        /**
         * Ignored when the builder was created with messageEnabled false, which leaves eligibility
         * null.
         */
        public Builder messageEligibility(@NonNull String messageEligibility) {
            if (messageEnabled) {
                this.messageEligibility = messageEligibility;
            }
            return this;
        }

        /**
         * Stored only when messages are enabled and the eligibility already set equals tex_team,
         * so call messageEligibility first. Example: a builder made with true, given eligibility
         * tex_team and then team white_list, keeps white_list. The same calls in reverse order, or
         * with eligibility white_list, leave the team null.
         */
        public Builder messageTeam(@MessageTeamType @NonNull String messageTeam) {
            if (messageEnabled) {
                if(Objects.equals(this.messageEligibility, MessageTeamType.TEX_TEAM)) {
                    this.messageTeam = messageTeam;
                }
            }
            return this;
        }

        /**
         * Has side effects each time it runs. The shared SubscriberDetails singleton is
         * overwritten with this builder's values, including messageTeam, and built before
         * EventRestructuring's subscriberDetails is called. Only then is the event created and
         * serialized, so a second build repeats every step.
         */
        public JsonObject build() {
            final JsonObject message;
            SubscriberDetails.getInstance()
                    .withAccountType(accountType)
                    .withAccountStatus(accountStatus)
                    .withAccountSubType(accountSubType)
                    .withCustomerType(customerType)
                    .withSubscriberType(subscriberType)
                    .withRatePlanSoc(ratePlanSoc)
                    .withAccountStartDate(accountStartDate)
                    .withBillingStartDate(billingStartDate)
                    .withBillingEndDate(billingEndDate)
                    .withTmoIdStartDate(tmoIdStartDate)
                    .withIsThrottled(isThrottled)
                    .withMessageEnabled(messageEnabled)
                    .withMessageEligibility(messageEligibility)
                    .withMessageTeam(messageTeam)
                    .build();
            EventRestructuring.getInstance().subscriberDetails();
            // The event is made from this builder, not from the singleton, so both carry the
            // values gathered here.
            message = new SubscriberDetailsEvent(this).toJson();
            return message;
        }

        /**
         * Public static accessors read by the event constructor; each returns the raw field, or
         * null if it was never set.
         */
        public static String getMsisdn(SubscriberDetailsEvent.Builder builder){
            return builder.msisdn;
        }

        public static String getBan (SubscriberDetailsEvent.Builder builder){
            return builder.ban;
        }

        public static  String getTmoId(SubscriberDetailsEvent.Builder builder) {
            return builder.tmoId;
        }

        public static  String getCustomerType(SubscriberDetailsEvent.Builder builder) {
            return builder.customerType;
        }

        public static  String getSubscriberType(SubscriberDetailsEvent.Builder builder) {
            return builder.subscriberType;
        }

        public static  String getAccountType(SubscriberDetailsEvent.Builder builder) {
            return builder.accountType;
        }

        public static  String getAccountSubType(SubscriberDetailsEvent.Builder builder) {
            return builder.accountSubType;
        }

        public static  String getAccountStatus(SubscriberDetailsEvent.Builder builder) {
            return builder.accountStatus;
        }

        public static  String getRatePlanSoc(SubscriberDetailsEvent.Builder builder) {
            return builder.ratePlanSoc;
        }

        public static  Date getAccountStartDate(SubscriberDetailsEvent.Builder builder) {
            return builder.accountStartDate;
        }

        public static Date getTmoIdStartDate (SubscriberDetailsEvent.Builder builder) {
            return builder.tmoIdStartDate;
        }

        public static  Date getBillingStartDate(SubscriberDetailsEvent.Builder builder) {
            return builder.billingStartDate;
        }

        public static  Date getBillingEndDate(SubscriberDetailsEvent.Builder builder) {
            return builder.billingEndDate;
        }

        /**
         * Boolean getters return false when the setter was not called, since primitive fields
         * default to false. messageEnabled instead always holds the constructor argument.
         */
        public static boolean getIsThrottled(SubscriberDetailsEvent.Builder builder) {
            return builder.isThrottled;
        }

        public static boolean getMessageEnabled(SubscriberDetailsEvent.Builder builder) {
            return builder.messageEnabled;
        }

        public static String getMessageEligibility(SubscriberDetailsEvent.Builder builder) {
            return builder.messageEligibility;
        }

    }

}
