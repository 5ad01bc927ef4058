/*
 * A Gson-mapped pair of a plan name and an is_unlimited flag. It is filled from JSON or through
 * the constructor, setters and chaining with* methods, and compared and hashed on both fields.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PlanDetails {

    @SerializedName("name")
    @Expose
    public String name;
    /**
     * The flag defaults to false when the JSON has no is_unlimited key, so a missing key reads as
     * a limited plan.
     */
    @SerializedName("is_unlimited")
    @Expose
    public boolean isUnlimited;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PlanDetails() {
    }

    public PlanDetails(String name, boolean isUnlimited) {
        this.name = name;
        this.isUnlimited = isUnlimited;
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

    public PlanDetails withName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 
     * @return
     *     The isUnlimited
     */
    public boolean isIsUnlimited() {
        // The doubled "is" comes from prefixing the field name isUnlimited. Gson uses the field
        // itself, so this method's name does not affect the JSON.
        return isUnlimited;
    }

    /**
     * 
     * @param isUnlimited
     *     The is_unlimited
     */
    public void setIsUnlimited(boolean isUnlimited) {
        this.isUnlimited = isUnlimited;
    }

    public PlanDetails withIsUnlimited(boolean isUnlimited) {
        this.isUnlimited = isUnlimited;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PlanDetails) == false) {
            return false;
        }
        PlanDetails rhs = ((PlanDetails) other);
        // name uses String.equals, with null matching only null, and the flag must match exactly.
        return new EqualsBuilder().append(name, rhs.name).append(isUnlimited, rhs.isUnlimited).isEquals();
    }


    @Override
    public int hashCode() {
        // With name null, true gives 17×37+0 = 629, then 629×37+0 = 23273, and false gives 23274.
        // Only the flag differs.
        return new HashCodeBuilder().append(name).append(isUnlimited).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
