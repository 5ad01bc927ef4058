/*
 * Carries the outcome of one Boomi service call on top of BaseEventData: identifiers, return and
 * sub-status codes, an explanation, four timestamps and a list of key-value response fields, each
 * mapped to a JSON key for Gson. Instances are filled through the sixteen-argument constructor,
 * through setters, or through chained with-methods that return the same object; the overridden
 * withImeisvSvn keeps that chain typed as this class. hashCode and equals fold in the parent's
 * result first, then fourteen scalar fields, then the list, in the same order in both.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.boomi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BoomiEventData
    extends BaseEventData
{

    /** 
    * Set of response fields, and their values, coming from the Boomi services
    * 
    */
    @SerializedName("response_fields")
    @Expose
    public List<ResponseField> responseFields = new ArrayList<ResponseField>();
    /** 
    * Service transaction id
    * 
    */
    @SerializedName("service_transaction_id")
    @Expose
    public String serviceTransactionId;
    /** 
    * Unique transaction id of Boomi service call
    * 
    */
    @SerializedName("unique_id")
    @Expose
    public String uniqueId;
    /** 
    * Return code received from the Boomi service
    * 
    */
    @SerializedName("return_code")
    @Expose
    public String returnCode;
    /** 
    * Explanation of the error
    * 
    */
    @SerializedName("explanation")
    @Expose
    public String explanation;
    /** 
    * Operation name
    * 
    */
    @SerializedName("operation_name")
    @Expose
    public String operationName;
    /** 
    * Processing start time
    * 
    */
    @SerializedName("boomi_process_start_time")
    @Expose
    public Date boomiProcessStartTime;
    /** 
    * Processing end time
    * 
    */
    @SerializedName("boomi_process_end_time")
    @Expose
    public Date boomiProcessEndTime;
    /** 
    * Boomi connector start time
    * 
    */
    @SerializedName("eit_connector_start_time")
    @Expose
    public Date eitConnectorStartTime;
    /** 
    * Boomi connector end time
    * 
    */
    @SerializedName("eit_connector_end_time")
    @Expose
    public Date eitConnectorEndTime;
    /** 
    * The name of the system initiating the service request
    * 
    */
    @SerializedName("sender_id")
    @Expose
    public String senderId;
    /** 
    * The name of the channel over which the services are invoked
    * 
    */
    @SerializedName("channel_id")
    @Expose
    public String channelId;
    /** 
    * Unique ID for the application that is invoking the services
    * 
    */
    @SerializedName("application_id")
    @Expose
    public String applicationId;
    /** 
    * The name by which a service can be invoked
    * 
    */
    @SerializedName("workflow_id")
    @Expose
    public String workflowId;
    /** 
    * Sub status code
    * 
    */
    @SerializedName("sub_status_code")
    @Expose
    public String subStatusCode;

    /**
     * The no-arg constructor leaves responseFields as an empty list and every other own field
     * null, which is the state a field-by-field deserializer starts from.
     */
    public BoomiEventData() {
    }

    /**
     * Parameter order differs from field order: responseFields comes second to last, after
     * subStatusCode, and imeisvSvn comes last, while the fields declare responseFields first. Most
     * parameters are Strings, so swapping two of them, such as senderId and channelId, compiles
     * without warning, and the four Date arguments carry the same risk.
     */
    public BoomiEventData(String serviceTransactionId, String uniqueId, String returnCode, String explanation, String operationName, Date boomiProcessStartTime, Date boomiProcessEndTime, Date eitConnectorStartTime, Date eitConnectorEndTime, String senderId, String channelId, String applicationId, String workflowId, String subStatusCode, List<ResponseField> responseFields, String imeisvSvn) {
        // Only imeisvSvn goes to BaseEventData; the call must be the first statement, so parent
        // state is set before any own field.
        super(imeisvSvn);
        this.serviceTransactionId = serviceTransactionId;
        this.uniqueId = uniqueId;
        this.returnCode = returnCode;
        this.explanation = explanation;
        this.operationName = operationName;
        // The Date objects are stored as passed, not copied, so a later setTime on a caller's Date
        // shows up in this object and in its hashCode.
        this.boomiProcessStartTime = boomiProcessStartTime;
        this.boomiProcessEndTime = boomiProcessEndTime;
        this.eitConnectorStartTime = eitConnectorStartTime;
        this.eitConnectorEndTime = eitConnectorEndTime;
        this.senderId = senderId;
        this.channelId = channelId;
        this.applicationId = applicationId;
        this.workflowId = workflowId;
        this.subStatusCode = subStatusCode;
        // Passing null here replaces the default empty list with null; hashCode and equals still
        // work, since both builders accept null, but callers that iterate getResponseFields then
        // receive null.
        this.responseFields = responseFields;
    }

    /**
     * Getters return the stored values directly; a null means the field was never set or was
     * absent from the parsed JSON.
     */
    public String getServiceTransactionId() {
        return serviceTransactionId;
    }

    public void setServiceTransactionId(String serviceTransactionId) {
        this.serviceTransactionId = serviceTransactionId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public Date getBoomiProcessStartTime() {
        return boomiProcessStartTime;
    }

    public void setBoomiProcessStartTime(Date boomiProcessStartTime) {
        this.boomiProcessStartTime = boomiProcessStartTime;
    }

    public Date getBoomiProcessEndTime() {
        return boomiProcessEndTime;
    }

    public void setBoomiProcessEndTime(Date boomiProcessEndTime) {
        this.boomiProcessEndTime = boomiProcessEndTime;
    }

    public Date getEitConnectorStartTime() {
        return eitConnectorStartTime;
    }

    public void setEitConnectorStartTime(Date eitConnectorStartTime) {
        this.eitConnectorStartTime = eitConnectorStartTime;
    }

    public Date getEitConnectorEndTime() {
        return eitConnectorEndTime;
    }

    public void setEitConnectorEndTime(Date eitConnectorEndTime) {
        this.eitConnectorEndTime = eitConnectorEndTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }

    /**
     * Returns the live list, so adding to it changes this object's equality and hash.
     */
    public List<ResponseField> getResponseFields() {
        return responseFields;
    }

    public void setResponseFields(List<ResponseField> responseFields) {
        this.responseFields = responseFields;
    }

    public BoomiEventData withServiceTransactionId(String serviceTransactionId) {
        this.serviceTransactionId = serviceTransactionId;
        return this;
    }

    public BoomiEventData withUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    /**
     * Return codes are kept as strings, so "0" and "00" are different values and make two events
     * unequal.
     */
    public BoomiEventData withReturnCode(String returnCode) {
        this.returnCode = returnCode;
        return this;
    }

    public BoomiEventData withExplanation(String explanation) {
        this.explanation = explanation;
        return this;
    }

    public BoomiEventData withOperationName(String operationName) {
        this.operationName = operationName;
        return this;
    }

    /**
     * Setting only the start time leaves the end time null; the class places no order between
     * start and end values.
     */
    public BoomiEventData withBoomiProcessStartTime(Date boomiProcessStartTime) {
        this.boomiProcessStartTime = boomiProcessStartTime;
        return this;
    }

    public BoomiEventData withBoomiProcessEndTime(Date boomiProcessEndTime) {
        this.boomiProcessEndTime = boomiProcessEndTime;
        return this;
    }

    public BoomiEventData withEitConnectorStartTime(Date eitConnectorStartTime) {
        this.eitConnectorStartTime = eitConnectorStartTime;
        return this;
    }

    public BoomiEventData withEitConnectorEndTime(Date eitConnectorEndTime) {
        this.eitConnectorEndTime = eitConnectorEndTime;
        return this;
    }

    public BoomiEventData withSenderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    public BoomiEventData withChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public BoomiEventData withApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public BoomiEventData withWorkflowId(String workflowId) {
        this.workflowId = workflowId;
        return this;
    }

    public BoomiEventData withSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
        return this;
    }

    /**
     * Stores the caller's list reference, so if two events share one list, editing it changes
     * both.
     */
    public BoomiEventData withResponseFields(List<ResponseField> responseFields) {
        this.responseFields = responseFields;
        return this;
    }

    /**
     * Calls the parent to store the value, then returns this typed as BoomiEventData, so a chain
     * like withImeisvSvn(s).withReturnCode(c) still reaches this class's with-methods.
     */
    @Override
    public BoomiEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    @Override
    public String toString() {
        // Reflection walks this class and its superclasses, so the output also lists inherited
        // fields, and the list prints each ResponseField through that element's own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses HashCodeBuilder's default seeds; the append order matches equals, so equal objects
        // produce equal hashes, and responseFields contributes through List.hashCode, which
        // depends on element order.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(serviceTransactionId).append(uniqueId).append(returnCode).append(explanation).append(operationName).append(boomiProcessStartTime).append(boomiProcessEndTime).append(eitConnectorStartTime).append(eitConnectorEndTime).append(senderId).append(channelId).append(applicationId).append(workflowId).append(subStatusCode).append(responseFields).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof admits subclasses and rejects null, so equals(null) returns false with no
        // separate check.
        if ((other instanceof BoomiEventData) == false) {
            return false;
        }
        BoomiEventData rhs = ((BoomiEventData) other);
        // Dates compare through Date.equals, meaning equal millisecond values; the list compares
        // element by element in order, so response fields [a, b] and [b, a] make two events
        // unequal. A false result from the parent's equals makes the whole result false.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(serviceTransactionId, rhs.serviceTransactionId).append(uniqueId, rhs.uniqueId).append(returnCode, rhs.returnCode).append(explanation, rhs.explanation).append(operationName, rhs.operationName).append(boomiProcessStartTime, rhs.boomiProcessStartTime).append(boomiProcessEndTime, rhs.boomiProcessEndTime).append(eitConnectorStartTime, rhs.eitConnectorStartTime).append(eitConnectorEndTime, rhs.eitConnectorEndTime).append(senderId, rhs.senderId).append(channelId, rhs.channelId).append(applicationId, rhs.applicationId).append(workflowId, rhs.workflowId).append(subStatusCode, rhs.subStatusCode).append(responseFields, rhs.responseFields).isEquals();
    }

}
