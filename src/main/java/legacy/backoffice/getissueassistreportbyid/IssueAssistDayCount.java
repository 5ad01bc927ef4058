/*
 * Gson-mapped pair of a timestamp and a long count, read from "clientTimeStamp" and "count".
 * Fields can be set through Gson, the constructor, setters or chained with-methods. Equality and
 * hashing cover both fields.
 */
package legacy.backoffice.getissueassistreportbyid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IssueAssistDayCount {

    @SerializedName("clientTimeStamp")
    @Expose
    public Date clientTimeStamp;
    /**
     * Primitive, so it stays 0 when the JSON key is absent.
     */
    @SerializedName("count")
    @Expose
    public long count;

    /**
     * No args constructor for use in serialization
     * 
     */
    public IssueAssistDayCount() {
    }

    public IssueAssistDayCount(Date clientTimeStamp, long count) {
        super();
        this.clientTimeStamp = clientTimeStamp;
        this.count = count;
    }

    public Date getClientTimeStamp() {
        return clientTimeStamp;
    }

    public void setClientTimeStamp(Date clientTimeStamp) {
        this.clientTimeStamp = clientTimeStamp;
    }

    /**
     * Keeps the given Date reference rather than a copy and returns this for chaining.
     */
    public IssueAssistDayCount withClientTimeStamp(Date clientTimeStamp) {
        this.clientTimeStamp = clientTimeStamp;
        return this;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public IssueAssistDayCount withCount(long count) {
        this.count = count;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Combines both fields, as equals does, so equal objects hash alike.
        return new HashCodeBuilder().append(clientTimeStamp).append(count).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof IssueAssistDayCount) == false) {
            return false;
        }
        IssueAssistDayCount rhs = ((IssueAssistDayCount) other);
        // Date.equals compares millisecond instants, so two timestamps for the same day but
        // different times are not equal.
        return new EqualsBuilder().append(clientTimeStamp, rhs.clientTimeStamp).append(count, rhs.count).isEquals();
    }

}
