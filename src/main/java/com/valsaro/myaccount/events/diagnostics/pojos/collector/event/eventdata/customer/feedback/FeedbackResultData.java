/*
 * Holds one answered question, a qid and its answer string, mapped by Gson to the JSON keys qid
 * and answer; CustomerFeedbackData keeps a list of these.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("WeakerAccess")
public class FeedbackResultData {
    @SerializedName("qid")
    @Expose
    public String qid;
    @SerializedName("answer")
    @Expose
    public String answer;

    public FeedbackResultData() {
    }

    /**
     * Stores both values as given, with no check that either is non-null or non-empty.
     */
    public FeedbackResultData(String qid,
                              String answer) {
        this.qid = qid;
        this.answer = answer;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public FeedbackResultData withQid(String qid) {
        this.qid = qid;
        return this;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public FeedbackResultData withAnswer(String answer) {
        this.answer = answer;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hash and equality both use qid and then answer, so List.equals and List.hashCode on a
        // list of these compare the elements by value. Two results with the same qid but different
        // answers count as different.
        return new HashCodeBuilder().append(qid).append(answer).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof FeedbackResultData) == false) {
            return false;
        }
        FeedbackResultData rhs = ((FeedbackResultData) other);
        return new EqualsBuilder().append(qid, rhs.qid).append(answer, rhs.answer).isEquals();
    }

}
