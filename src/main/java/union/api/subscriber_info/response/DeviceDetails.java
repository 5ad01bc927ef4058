/*
 * Describes a device attached to a subscriber line as a Gson-mapped record of four strings: name,
 * capacity, color and an image URL. Values arrive either from JSON or through the constructor,
 * setters and chaining with* methods. equals, hashCode and toString are computed from all four
 * strings, so equality is purely by value.
 */
package union.api.subscriber_info.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DeviceDetails {

    @SerializedName("name")
    @Expose
    public String name;
    /**
     * capacity is a String, so it is kept and compared exactly as received, with no numeric
     * reading.
     */
    @SerializedName("capacity")
    @Expose
    public String capacity;
    @SerializedName("color")
    @Expose
    public String color;
    /**
     * The JSON key is image_URL in mixed case. Gson matches names exactly, so a key spelled
     * image_url would leave this field null.
     */
    @SerializedName("image_URL")
    @Expose
    public String imageURL;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DeviceDetails() {
    }

    /**
     * Parameters follow field order. All four are strings, so swapping two still compiles.
     */
    public DeviceDetails(String name, String capacity, String color, String imageURL) {
        this.name = name;
        this.capacity = capacity;
        this.color = color;
        this.imageURL = imageURL;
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

    public DeviceDetails withName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 
     * @return
     *     The capacity
     */
    public String getCapacity() {
        return capacity;
    }

    /**
     * 
     * @param capacity
     *     The capacity
     */
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public DeviceDetails withCapacity(String capacity) {
        this.capacity = capacity;
        return this;
    }

    /**
     * 
     * @return
     *     The color
     */
    public String getColor() {
        return color;
    }

    /**
     * 
     * @param color
     *     The color
     */
    public void setColor(String color) {
        this.color = color;
    }

    public DeviceDetails withColor(String color) {
        this.color = color;
        return this;
    }

    /**
     * 
     * @return
     *     The imageURL
     */
    public String getImageURL() {
        return imageURL;
    }

    /**
     * 
     * @param imageURL
     *     The image_URL
     */
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Like the other with* methods, this returns this, so a DeviceDetails can be built in one
     * chain.
     */
    public DeviceDetails withImageURL(String imageURL) {
        this.imageURL = imageURL;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DeviceDetails) == false) {
            return false;
        }
        DeviceDetails rhs = ((DeviceDetails) other);
        // Each string is compared with String.equals. A null on both sides counts as equal, and a
        // null on one side only makes the objects unequal.
        return new EqualsBuilder().append(name, rhs.name).append(capacity, rhs.capacity).append(color, rhs.color).append(imageURL, rhs.imageURL).isEquals();
    }


    @Override
    public int hashCode() {
        // Starts at 17 and multiplies by 37 per field, adding each string's hash. With all four
        // fields null nothing is added, giving 17×37⁴ = 17×1874161 = 31860737.
        return new HashCodeBuilder().append(name).append(capacity).append(color).append(imageURL).toHashCode();
    }

    @Override
    public String toString() {
        // Field values print through reflection, so a null string shows as <null>.
        return ToStringBuilder.reflectionToString(this);
    }

}
