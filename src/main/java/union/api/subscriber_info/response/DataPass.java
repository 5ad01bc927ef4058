/*
 * Holds one data pass from a subscriber-info response as a Gson-mapped record: its type, numeric
 * limit, used and remaining amounts in a units string, and an expiry date kept as raw text. Each
 * field is public and also reachable through a getter, a setter and a with* method that returns
 * this for chaining. equals, hashCode and toString cover all six fields.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataPass {

    @SerializedName("type")
    @Expose
    public String type;
    /**
     * limit, used and remaining are stored independently. Nothing here checks that remaining
     * equals limit minus used, so each holds exactly what the JSON or caller supplied, and 0.0
     * when the key is absent.
     */
    @SerializedName("limit")
    @Expose
    public double limit;
    @SerializedName("used")
    @Expose
    public double used;
    @SerializedName("remaining")
    @Expose
    public double remaining;
    @SerializedName("units")
    @Expose
    public String units;
    /**
     * The expiry_date value is never parsed here. Equality on it is textual, so two spellings of
     * the same date make two DataPass objects unequal.
     */
    @SerializedName("expiry_date")
    @Expose
    public String expiryDate;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataPass() {
    }

    /**
     * Parameters follow field order. Three adjacent doubles mean swapping limit, used or remaining
     * still compiles, so positional calls must keep this order.
     */
    public DataPass(String type, double limit, double used, double remaining, String units, String expiryDate) {
        this.type = type;
        this.limit = limit;
        this.used = used;
        this.remaining = remaining;
        this.units = units;
        this.expiryDate = expiryDate;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each with* method assigns and returns this, so new DataPass().withType(t).withLimit(5.0)
     * builds an instance in one expression.
     */
    public DataPass withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 
     * @return
     *     The limit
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

    public DataPass withLimit(double limit) {
        this.limit = limit;
        return this;
    }

    /**
     * 
     * @return
     *     The used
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

    public DataPass withUsed(double used) {
        this.used = used;
        return this;
    }

    /**
     * 
     * @return
     *     The remaining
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

    public DataPass withRemaining(double remaining) {
        this.remaining = remaining;
        return this;
    }

    /**
     * 
     * @return
     *     The units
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

    public DataPass withUnits(String units) {
        this.units = units;
        return this;
    }

    /**
     * 
     * @return
     *     The expiryDate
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

    public DataPass withExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataPass) == false) {
            return false;
        }
        DataPass rhs = ((DataPass) other);
        // EqualsBuilder compares doubles by their bit patterns. NaN therefore equals NaN, but 0.0
        // and -0.0 differ.
        return new EqualsBuilder().append(type, rhs.type).append(limit, rhs.limit).append(used, rhs.used).append(remaining, rhs.remaining).append(units, rhs.units).append(expiryDate, rhs.expiryDate).isEquals();
    }


    @Override
    public int hashCode() {
        // hashCode appends the same bit patterns for doubles, so it agrees with equals in those
        // edge cases. Each field multiplies the running total, starting at 17, by 37, and a null
        // string adds nothing.
        return new HashCodeBuilder().append(type).append(limit).append(used).append(remaining).append(units).append(expiryDate).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the class name, identity hash and every field by reflection, including the raw
        // expiry text.
        return ToStringBuilder.reflectionToString(this);
    }

}
