/*
 * A Gson-mapped pair of whole-number counters, limit and used, for minutes in a subscriber-info
 * response. It offers getters, setters, chaining with* methods, and equals and hashCode based on
 * both values.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Minutes {

    /**
     * Both longs stay 0 when the JSON omits them. Nothing here compares used with limit.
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
    public Minutes() {
    }

    /**
     * Arguments are limit then used, both long, so positional calls must keep that order.
     */
    public Minutes(long limit, long used) {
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

    public Minutes withLimit(long limit) {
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

    public Minutes withUsed(long used) {
        this.used = used;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Minutes) == false) {
            return false;
        }
        Minutes rhs = ((Minutes) other);
        // The instanceof test is on Minutes, so a Messages object with the same two numbers is
        // never equal, even though its hash code is the same.
        return new EqualsBuilder().append(limit, rhs.limit).append(used, rhs.used).isEquals();
    }


    @Override
    public int hashCode() {
        // For example, limit 100 and used 40 give 17×37+100 = 729, then 729×37+40 = 27013.
        return new HashCodeBuilder().append(limit).append(used).toHashCode();
    }

    @Override
    public String toString() {
        // The reflective output shows both counters with the class name and identity hash.
        return ToStringBuilder.reflectionToString(this);
    }

}
