/*
 * Holds one customer feedback submission for Gson: a list of question/answer results under
 * feedback_results and a location under updated_user_location. Values can be set through plain
 * setters or through with-methods that return this for chaining. equals and hashCode compare the
 * location and then the list, so two instances match when their locations are equal and their
 * lists hold equal results in the same order.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("WeakerAccess")
public class CustomerFeedbackData {
    @SerializedName("feedback_results")
    @Expose
    public List<com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.feedback
            .FeedbackResultData> feedbackResults;
    @SerializedName("updated_user_location")
    @Expose
    public CustomerLocationData updatedUserLocation;

    /**
     * Starts with an empty list instead of null; Gson uses a no-argument constructor when one
     * exists, so JSON without feedback_results still yields an empty list.
     */
    public CustomerFeedbackData() {
        feedbackResults = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * here; a null list is stored as given.
     */
    public CustomerFeedbackData(CustomerLocationData updatedUserLocation, List<FeedbackResultData> feedbackResults) {
        this.updatedUserLocation = updatedUserLocation;
        this.feedbackResults = feedbackResults;
    }

    public List<FeedbackResultData> getFeedbackResults() {
        return feedbackResults;
    }

    public void setFeedbackResults(List<FeedbackResultData> feedbackResults) {
        this.feedbackResults = feedbackResults;
    }

    public CustomerFeedbackData withFeedbackResults(List<FeedbackResultData>
                                                            feedbackResults) {
        this.feedbackResults = feedbackResults;
        return this;
    }

    public CustomerLocationData getUpdatedUserLocation() {
        return updatedUserLocation;
    }

    public void setUpdatedUserLocation(CustomerLocationData updatedUserLocation) {
        this.updatedUserLocation = updatedUserLocation;
    }

    public CustomerFeedbackData withUpdatedUserLocation(CustomerLocationData updatedUserLocation) {
        this.updatedUserLocation = updatedUserLocation;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // All fields are public and mutable, so changing one after the object goes into a HashSet
        // or serves as a HashMap key changes this hash, and the entry may then not be found.
        return new HashCodeBuilder().append(updatedUserLocation).append(feedbackResults).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CustomerFeedbackData) == false) {
            return false;
        }
        CustomerFeedbackData rhs = ((CustomerFeedbackData) other);
        return new EqualsBuilder().append(updatedUserLocation, rhs.updatedUserLocation).append(feedbackResults,
                rhs.feedbackResults).isEquals();
    }
}
