/*
 * Holds the plan usage summary from a subscriber-info response as a Gson-mapped record. It carries
 * limit, used and remaining amounts in a units string, a throttle limit, two boolean flags and a
 * count of days left in the cycle. Every value is stored exactly as received, and nothing is
 * computed from the others. Access is through public fields, getters, setters and chaining with*
 * methods. equals, hashCode and toString cover all eight fields.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Plan {

    @SerializedName("limit")
    @Expose
    public double limit;
    @SerializedName("used")
    @Expose
    public double used;
    /**
     * units sits between used and remaining here. The constructor follows this same order.
     */
    @SerializedName("units")
    @Expose
    public String units;
    @SerializedName("remaining")
    @Expose
    public double remaining;
    /**
     * throttleLimit and isThrottled are stored separately. The flag is never derived by comparing
     * used with throttleLimit, so the two can disagree if the JSON does.
     */
    @SerializedName("throttle_limit")
    @Expose
    public double throttleLimit;
    /**
     * Both booleans default to false when their keys are absent, which looks the same as an
     * explicit false.
     */
    @SerializedName("is_throttled")
    @Expose
    public boolean isThrottled;
    @SerializedName("show_upsell")
    @Expose
    public boolean showUpsell;
    /**
     * The day count is a long that stays 0 when days_left_in_cycle is missing.
     */
    @SerializedName("days_left_in_cycle")
    @Expose
    public long daysLeftInCycle;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Plan() {
    }

    /**
     * Eight positional parameters, with the String units between the doubles used and remaining.
     * Swapping any two of the four doubles still compiles, so calls must follow this exact order.
     */
    public Plan(double limit, double used, String units, double remaining, double throttleLimit, boolean isThrottled, boolean showUpsell, long daysLeftInCycle) {
        this.limit = limit;
        this.used = used;
        this.units = units;
        this.remaining = remaining;
        this.throttleLimit = throttleLimit;
        this.isThrottled = isThrottled;
        this.showUpsell = showUpsell;
        this.daysLeftInCycle = daysLeftInCycle;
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

    public Plan withLimit(double limit) {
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

    public Plan withUsed(double used) {
        this.used = used;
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

    public Plan withUnits(String units) {
        this.units = units;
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

    public Plan withRemaining(double remaining) {
        this.remaining = remaining;
        return this;
    }

    /**
     * 
     * @return
     *     The throttleLimit
     */
    public double getThrottleLimit() {
        return throttleLimit;
    }

    /**
     * 
     * @param throttleLimit
     *     The throttle_limit
     */
    public void setThrottleLimit(double throttleLimit) {
        this.throttleLimit = throttleLimit;
    }

    public Plan withThrottleLimit(double throttleLimit) {
        this.throttleLimit = throttleLimit;
        return this;
    }

    /**
     * 
     * @return
     *     The isThrottled
     */
    public boolean isIsThrottled() {
        // The accessor prefix "is" is added to the field name isThrottled, giving isIsThrottled.
        // Gson reads the field, not this method, so the JSON key stays is_throttled.
        return isThrottled;
    }

    /**
     * 
     * @param isThrottled
     *     The is_throttled
     */
    public void setIsThrottled(boolean isThrottled) {
        this.isThrottled = isThrottled;
    }

    public Plan withIsThrottled(boolean isThrottled) {
        this.isThrottled = isThrottled;
        return this;
    }

    /**
     * 
     * @return
     *     The showUpsell
     */
    public boolean isShowUpsell() {
        // Returns the show_upsell flag as stored. No rule here sets it from the usage numbers.
        return showUpsell;
    }

    /**
     * 
     * @param showUpsell
     *     The show_upsell
     */
    public void setShowUpsell(boolean showUpsell) {
        this.showUpsell = showUpsell;
    }

    public Plan withShowUpsell(boolean showUpsell) {
        this.showUpsell = showUpsell;
        return this;
    }

    /**
     * 
     * @return
     *     The daysLeftInCycle
     */
    public long getDaysLeftInCycle() {
        return daysLeftInCycle;
    }

    /**
     * 
     * @param daysLeftInCycle
     *     The days_left_in_cycle
     */
    public void setDaysLeftInCycle(long daysLeftInCycle) {
        this.daysLeftInCycle = daysLeftInCycle;
    }

    /**
     * Returns this, so the last value in a with* chain can be followed by further calls.
     */
    public Plan withDaysLeftInCycle(long daysLeftInCycle) {
        this.daysLeftInCycle = daysLeftInCycle;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Plan) == false) {
            return false;
        }
        Plan rhs = ((Plan) other);
        // Doubles are compared by bit pattern, and booleans and the long exactly. A difference in
        // any of the eight fields makes the plans unequal.
        return new EqualsBuilder().append(limit, rhs.limit).append(used, rhs.used).append(units, rhs.units).append(remaining, rhs.remaining).append(throttleLimit, rhs.throttleLimit).append(isThrottled, rhs.isThrottled).append(showUpsell, rhs.showUpsell).append(daysLeftInCycle, rhs.daysLeftInCycle).isEquals();
    }


    @Override
    public int hashCode() {
        // HashCodeBuilder adds 0 for true and 1 for false. Flipping isThrottled or showUpsell
        // therefore changes the hash even when the numbers are the same.
        return new HashCodeBuilder().append(limit).append(used).append(units).append(remaining).append(throttleLimit).append(isThrottled).append(showUpsell).append(daysLeftInCycle).toHashCode();
    }

    @Override
    public String toString() {
        // Prints all eight fields by reflection, with the class name and identity hash.
        return ToStringBuilder.reflectionToString(this);
    }

}
