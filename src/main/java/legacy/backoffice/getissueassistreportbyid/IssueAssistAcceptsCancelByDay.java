/*
 * Gson-mapped record of one timestamp plus two long counters, read from "clientTimeStamp",
 * "acceptsCount" and "cancelCount". Values arrive through Gson, the full constructor, setters, or
 * chained with-methods. Equality and hashing use all three fields.
 */
package legacy.backoffice.getissueassistreportbyid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IssueAssistAcceptsCancelByDay {

    @SerializedName("clientTimeStamp")
    @Expose
    public Date clientTimeStamp;
    /**
     * A primitive long, so a JSON object without this key leaves it at 0; a missing count and a
     * zero count look the same.
     */
    @SerializedName("acceptsCount")
    @Expose
    public long acceptsCount;
    @SerializedName("cancelCount")
    @Expose
    public long cancelCount;

    /**
     * No args constructor for use in serialization
     * 
     */
    public IssueAssistAcceptsCancelByDay() {
    }

    /**
     * Counts are positional longs, so swapping acceptsCount and cancelCount compiles without
     * error.
     */
    public IssueAssistAcceptsCancelByDay(Date clientTimeStamp, long acceptsCount, long cancelCount) {
        super();
        this.clientTimeStamp = clientTimeStamp;
        this.acceptsCount = acceptsCount;
        this.cancelCount = cancelCount;
    }

    public Date getClientTimeStamp() {
        return clientTimeStamp;
    }

    public void setClientTimeStamp(Date clientTimeStamp) {
        this.clientTimeStamp = clientTimeStamp;
    }

    /**
     * Stores the caller's Date reference itself, so later changes to that Date show up here and in
     * equals and hashCode.
     */
    public IssueAssistAcceptsCancelByDay withClientTimeStamp(Date clientTimeStamp) {
        this.clientTimeStamp = clientTimeStamp;
        return this;
    }

    public long getAcceptsCount() {
        return acceptsCount;
    }

    public void setAcceptsCount(long acceptsCount) {
        this.acceptsCount = acceptsCount;
    }

    public IssueAssistAcceptsCancelByDay withAcceptsCount(long acceptsCount) {
        this.acceptsCount = acceptsCount;
        return this;
    }

    public long getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(long cancelCount) {
        this.cancelCount = cancelCount;
    }

    public IssueAssistAcceptsCancelByDay withCancelCount(long cancelCount) {
        this.cancelCount = cancelCount;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Same fields as equals; a null clientTimeStamp is allowed, while the longs are hashed by
        // value.
        return new HashCodeBuilder().append(clientTimeStamp).append(acceptsCount).append(cancelCount).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof IssueAssistAcceptsCancelByDay) == false) {
            return false;
        }
        IssueAssistAcceptsCancelByDay rhs = ((IssueAssistAcceptsCancelByDay) other);
        // Two records are equal only if the timestamps are equal by Date.equals and both counts
        // match.
        return new EqualsBuilder().append(clientTimeStamp, rhs.clientTimeStamp).append(acceptsCount, rhs.acceptsCount).append(cancelCount, rhs.cancelCount).isEquals();
    }

}
