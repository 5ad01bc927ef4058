/*
 * A Gson-mapped pair of whole-number counters, limit and used, for messages in a subscriber-info
 * response. It has getters, setters, chaining with* methods, and equals and hashCode based on both
 * values.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Messages {

    /**
     * Both fields are primitive longs and default to 0 when the JSON omits them. No relation
     * between used and limit is checked.
     */
    @SerializedName("limit")
    @Expose
    public long limit;
    @SerializedName("used")
    @Expose
    public long used;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Messages() {
    }

    /**
     * Arguments are limit then used. Both are long, so swapping them still compiles.
     */
    public Messages(long limit, long used) {
        this.limit = limit;
        this.used = used;
    }

    /**
     * 
     * @return
     *     The limit
     */
    public long getLimit() {
        return limit;
    }

    /**
     * 
     * @param limit
     *     The limit
     */
    public void setLimit(long limit) {
        this.limit = limit;
    }

    public Messages withLimit(long limit) {
        this.limit = limit;
        return this;
    }

    /**
     * 
     * @return
     *     The used
     */
    public long getUsed() {
        return used;
    }

    /**
     * 
     * @param used
     *     The used
     */
    public void setUsed(long used) {
        this.used = used;
    }

    public Messages withUsed(long used) {
        this.used = used;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Messages) == false) {
            return false;
        }
        Messages rhs = ((Messages) other);
        // Long values are compared exactly, so any difference in either counter makes the objects
        // unequal.
        return new EqualsBuilder().append(limit, rhs.limit).append(used, rhs.used).isEquals();
    }


    @Override
    public int hashCode() {
        // For example, limit 5 and used 2 give 17×37+5 = 634, then 634×37+2 = 23460.
        return new HashCodeBuilder().append(limit).append(used).toHashCode();
    }

    @Override
    public String toString() {
        // The reflective output shows both counters with the class name and identity hash.
        return ToStringBuilder.reflectionToString(this);
    }

}
