/*
 * Holds one record of an amount: a limit, how much is used, how much remains, a unit label and an
 * expiry string. Gson fills the public fields from the JSON keys named in @SerializedName, and
 * code can also build one through the full constructor or the chaining with* methods. equals and
 * hashCode both cover all five fields, so two records with identical values act as the same key in
 * hash-based collections.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Stash {

    @Expose
    @SerializedName("limit")
    public double limit;
    @Expose
    @SerializedName("used")
    public double used;
    /**
     * Nothing here derives remaining from limit and used: with limit 10 and used 4, remaining
     * keeps whatever value was set or read, and setUsed does not change it.
     */
    @Expose
    @SerializedName("remaining")
    public double remaining;
    @Expose
    @SerializedName("units")
    public String units;
    /**
     * Kept as the raw JSON string and never parsed, so no format is checked.
     */
    @Expose
    @SerializedName("expiry_date")
    public String expiryDate;

    /**
     * 
     * @return The limit
     */
    public double getLimit() {
        return limit;
    }

    /**
     * 
     * @param limit
     *     The limit
     */
    public void setLimit(double limit) {
        this.limit = limit;
    }

    /**
     * Each with* method sets one field and returns this same instance, so calls can be chained.
     */
    public Stash withLimit(double limit) {
        this.limit = limit;
        return this;
    }

    /**
     * 
     * @return The used
     */
    public double getUsed() {
        return used;
    }

    /**
     * 
     * @param used
     *     The used
     */
    public void setUsed(double used) {
        this.used = used;
    }

    public Stash withUsed(double used) {
        this.used = used;
        return this;
    }

    /**
     * 
     * @return The remaining
     */
    public double getRemaining() {
        return remaining;
    }

    /**
     * 
     * @param remaining
     *     The remaining
     */
    public void setRemaining(double remaining) {
        this.remaining = remaining;
    }

    public Stash withRemaining(double remaining) {
        this.remaining = remaining;
        return this;
    }

    /**
     * 
     * @return The units
     */
    public String getUnits() {
        return units;
    }

    /**
     * 
     * @param units
     *     The units
     */
    public void setUnits(String units) {
        this.units = units;
    }

    public Stash withUnits(String units) {
        this.units = units;
        return this;
    }

    /**
     * 
     * @return The expiryDate
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * 
     * @param expiryDate
     *     The expiry_date
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Stash withExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Doubles are hashed through their bit patterns, matching how equals compares them, so
        // equal objects always get equal hash codes.
        return new HashCodeBuilder().append(limit).append(used).append(remaining).append(units).append(expiryDate).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Stash) == false) {
            return false;
        }
        Stash rhs = ((Stash) other);
        // EqualsBuilder compares doubles by bit pattern: NaN equals NaN, but 0.0 and -0.0 are
        // treated as different.
        return new EqualsBuilder().append(limit, rhs.limit).append(used, rhs.used).append(remaining, rhs.remaining).append(units, rhs.units).append(expiryDate, rhs.expiryDate).isEquals();
    }

    public Stash(double limit, double used, double remaining, String units, String expiryDate) {
        super();
        this.limit = limit;
        this.used = used;
        this.remaining = remaining;
        this.units = units;
        this.expiryDate = expiryDate;
    }

    /**
     * Gson uses this no-arg constructor when it is present, so field initializers run before the
     * JSON values are applied.
     */
    public Stash() {
    }

}
