/*
 * Holds the mobile hotspot allowance from a subscriber-info response as a Gson-mapped record. It
 * carries a name, limit, used and remaining amounts as doubles, and a units string that qualifies
 * them. Values come from JSON or from the constructor, setters and chaining with* methods. equals,
 * hashCode and toString use all five fields.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class MobileHotspot {

    @SerializedName("name")
    @Expose
    public String name;
    /**
     * limit, used and remaining are independent doubles. None is derived from the others, and each
     * is 0.0 when its key is missing.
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
    /**
     * units is a separate string, so the numbers carry no unit of their own. Comparing amounts
     * across objects only makes sense when their units strings match.
     */
    @SerializedName("units")
    @Expose
    public String units;

    /**
     * No args constructor for use in serialization
     * 
     */
    public MobileHotspot() {
    }

    /**
     * Parameters run name, limit, used, remaining, units. The three doubles sit side by side, so a
     * swap between them compiles silently.
     */
    public MobileHotspot(String name, double limit, double used, double remaining, String units) {
        this.name = name;
        this.limit = limit;
        this.used = used;
        this.remaining = remaining;
        this.units = units;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    public MobileHotspot withName(String name) {
        this.name = name;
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

    public MobileHotspot withLimit(double limit) {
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

    public MobileHotspot withUsed(double used) {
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

    public MobileHotspot withRemaining(double remaining) {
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

    /**
     * Returns this, so a hotspot can be built as new
     * MobileHotspot().withName(n).withLimit(2.0).withUnits(u).
     */
    public MobileHotspot withUnits(String units) {
        this.units = units;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MobileHotspot) == false) {
            return false;
        }
        MobileHotspot rhs = ((MobileHotspot) other);
        // Doubles are compared by bit pattern. NaN equals NaN and 0.0 differs from -0.0, and
        // strings use String.equals with null matching only null.
        return new EqualsBuilder().append(name, rhs.name).append(limit, rhs.limit).append(used, rhs.used).append(remaining, rhs.remaining).append(units, rhs.units).isEquals();
    }


    @Override
    public int hashCode() {
        // A 0.0 double has all-zero bits and adds nothing. A freshly constructed instance with
        // null strings and zero amounts therefore hashes to 17×37⁵ = 1178847269.
        return new HashCodeBuilder().append(name).append(limit).append(used).append(remaining).append(units).toHashCode();
    }

    @Override
    public String toString() {
        // Every field is printed by reflection, including the units string.
        return ToStringBuilder.reflectionToString(this);
    }

}
