/*
 * Holds one queue entry for a store visit: the customer's identity and contact details, visit
 * reasons, store and queue identifiers, timing values and status. Every field is public and
 * mirrored by a plain getter and setter, so callers may use either, and nothing is validated or
 * converted on the way in or out. The only value built here is the full name, taken from the first
 * and last name getters. toString renders all twenty-one fields for logging.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import com.valsaro.pr.mytmobile.model.TmoModel;

import java.util.List;

public class GetInLineResponse extends TmoModel {


    public String lastName;

    public String preferredLanguage;

    public String notes;

    /**
     * Primitive, so it reads false when never set rather than null; consentForNotifications
     * behaves the same way.
     */
    public boolean sendBackToQueue;

    /**
     * Kept as the raw string, and no date parsing happens in this class, so comparing or
     * formatting it is up to the caller; updatedDateTime is handled the same way.
     */
    public String createdDateTime;

    public String emailId;

    /**
     * Holds plain strings, one per reason, in the order they were supplied.
     */
    public List<String> reasonsForVisit;

    public String storeId;

    /**
     * Primitive int, like disposition, positionInQueue, actualWaitTime and expectedWaitTime, so an
     * unset value reads as 0 and cannot be told apart from a real 0.
     */
    public int serviceTime;

    public boolean consentForNotifications;

    public String updatedDateTime;

    public String firstName;

    public String customerType;

    public int disposition;

    public String phoneNumber;

    public int positionInQueue;

    public int actualWaitTime;

    public String customerId;

    public String queueType;

    public int expectedWaitTime;

    public String status;

    public int getActualWaitTime() {
        return actualWaitTime;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    /**
     * Joins the first and last name with a single space, and a null part becomes the text null:
     * first name Sam with no last name gives "Sam null".
     */
    public String getCustomerFullName() {
        return getFirstName() + " " + getLastName();
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public int getDisposition() {
        return disposition;
    }

    public String getEmailId() {
        return emailId;
    }

    public int getExpectedWaitTime() {
        return expectedWaitTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNotes() {
        return notes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPositionInQueue() {
        return positionInQueue;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getQueueType() {
        return queueType;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<String> getReasonsForVisit() {
        return reasonsForVisit;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public boolean isConsentForNotifications() {
        return consentForNotifications;
    }

    public boolean isSendBackToQueue() {
        return sendBackToQueue;
    }

    public void setActualWaitTime(int actualWaitTime) {
        this.actualWaitTime = actualWaitTime;
    }

    public void setConsentForNotifications(boolean consentForNotifications) {
        this.consentForNotifications = consentForNotifications;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDisposition(int disposition) {
        this.disposition = disposition;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setExpectedWaitTime(int expectedWaitTime) {
        this.expectedWaitTime = expectedWaitTime;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPositionInQueue(int positionInQueue) {
        this.positionInQueue = positionInQueue;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public void setQueueType(String queueType) {
        this.queueType = queueType;
    }

    /**
     * Stores the caller's list reference as is, without copying it.
     */
    public void setReasonsForVisit(List<String> reasonsForVisit) {
        this.reasonsForVisit = reasonsForVisit;
    }

    public void setSendBackToQueue(boolean sendBackToQueue) {
        this.sendBackToQueue = sendBackToQueue;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    @Override
    public String toString() {
        // Each value, numbers and booleans included, is wrapped in single quotes: positionInQueue
        // 3 prints as positionInQueue = '3'. Null fields print as null, and the reasons list
        // prints through its own toString.
        return
                "ResultItem{" +
                        "lastName = '" + lastName + '\'' +
                        ",preferredLanguage = '" + preferredLanguage + '\'' +
                        ",notes = '" + notes + '\'' +
                        ",sendBackToQueue = '" + sendBackToQueue + '\'' +
                        ",createdDateTime = '" + createdDateTime + '\'' +
                        ",emailId = '" + emailId + '\'' +
                        ",reasonsForVisit = '" + reasonsForVisit + '\'' +
                        ",storeId = '" + storeId + '\'' +
                        ",serviceTime = '" + serviceTime + '\'' +
                        ",consentForNotifications = '" + consentForNotifications + '\'' +
                        ",updatedDateTime = '" + updatedDateTime + '\'' +
                        ",firstName = '" + firstName + '\'' +
                        ",customerType = '" + customerType + '\'' +
                        ",disposition = '" + disposition + '\'' +
                        ",phoneNumber = '" + phoneNumber + '\'' +
                        ",positionInQueue = '" + positionInQueue + '\'' +
                        ",actualWaitTime = '" + actualWaitTime + '\'' +
                        ",customerId = '" + customerId + '\'' +
                        ",queueType = '" + queueType + '\'' +
                        ",expectedWaitTime = '" + expectedWaitTime + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
