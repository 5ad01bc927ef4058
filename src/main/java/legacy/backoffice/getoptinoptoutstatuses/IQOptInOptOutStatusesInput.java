/*
 * Describes a request for opt-in/opt-out statuses: a list of numeric device ids, a response format
 * and a response schema, on top of the start and end dates kept by the DateTimePeriod superclass.
 * Fields are filled through the constructor, the setters or chainable with* methods. These include
 * overrides of the inherited date methods so that chains keep this type. The two nested enums
 * carry the wire codes for format and schema. Gson reads and writes them as the quoted strings in
 * @SerializedName, and fromValue turns a code back into a constant through a lookup map built once
 * when each enum loads.
 */
package legacy.backoffice.getoptinoptoutstatuses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.backoffice.DateTimePeriod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IQOptInOptOutStatusesInput
    extends DateTimePeriod
{

    @Expose
    @SerializedName("deviceIDs")
    public List<Long> deviceIDs = new ArrayList<Long>();
    @Expose
    @SerializedName("responseFormat")
    public IQOptInOptOutStatusesInput.ResponseFormat responseFormat;
    @Expose
    @SerializedName("responseSchema")
    public IQOptInOptOutStatusesInput.ResponseSchema responseSchema;
    
    public IQOptInOptOutStatusesInput() {
    }

    /**
     * The dates come last in the parameter list but are passed to DateTimePeriod first, because
     * the super call must open the constructor.
     */
    public IQOptInOptOutStatusesInput(IQOptInOptOutStatusesInput.ResponseFormat responseFormat, IQOptInOptOutStatusesInput.ResponseSchema responseSchema, List<Long> deviceIDs, Date startDate, Date endDate) {
        super(startDate, endDate);
        this.responseFormat = responseFormat;
        this.responseSchema = responseSchema;
        this.deviceIDs = deviceIDs;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof IQOptInOptOutStatusesInput) == false) {
            return false;
        }
        IQOptInOptOutStatusesInput rhs = ((IQOptInOptOutStatusesInput) other);
        // Requires the superclass comparison to hold plus equal format, schema and id list. List
        // equality is element-wise and order-sensitive, so ids [1, 2] and [2, 1] make two requests
        // unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(responseFormat, rhs.responseFormat).append(responseSchema, rhs.responseSchema).append(deviceIDs, rhs.deviceIDs).isEquals();
    }

    public List<Long> getDeviceIDs() {
        return deviceIDs;
    }

    public IQOptInOptOutStatusesInput.ResponseFormat getResponseFormat() {
        return responseFormat;
    }

    public IQOptInOptOutStatusesInput.ResponseSchema getResponseSchema() {
        return responseSchema;
    }

    public int hashCode() {
        // Mirrors equals: same superclass part and same three fields in the same order, keeping
        // equal requests at equal hashes.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(responseFormat).append(responseSchema).append(deviceIDs).toHashCode();
    }

    public void setDeviceIDs(List<Long> deviceIDs) {
        this.deviceIDs = deviceIDs;
    }

    public void setResponseFormat(IQOptInOptOutStatusesInput.ResponseFormat responseFormat) {
        this.responseFormat = responseFormat;
    }

    public void setResponseSchema(IQOptInOptOutStatusesInput.ResponseSchema responseSchema) {
        this.responseSchema = responseSchema;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public IQOptInOptOutStatusesInput withDeviceIDs(List<Long> deviceIDs) {
        this.deviceIDs = deviceIDs;
        return this;
    }

    public IQOptInOptOutStatusesInput withResponseFormat(IQOptInOptOutStatusesInput.ResponseFormat responseFormat) {
        this.responseFormat = responseFormat;
        return this;
    }

    public IQOptInOptOutStatusesInput withResponseSchema(IQOptInOptOutStatusesInput.ResponseSchema responseSchema) {
        this.responseSchema = responseSchema;
        return this;
    } @Override
	public IQOptInOptOutStatusesInput withEndDate(Date endDate)
    {
    	// Delegates to the superclass and returns this instead of its result, so
    	// withStartDate(d1).withEndDate(d2).withDeviceIDs(ids) compiles as one chain.
    	super.withEndDate(endDate);
    	return this;
    } @Override
	public IQOptInOptOutStatusesInput withStartDate(Date startDate)
    {
    	super.withStartDate(startDate);
    	return this;
    }

    
    /**
     * Has two wire codes, "0" and "1". The constants are named _0 and _1 because Java identifiers
     * can't begin with a digit.
     */
    public static enum ResponseFormat {

        @SerializedName("0")
        _0("0"),
        @SerializedName("1")
        _1("1");
        public final String value;
        /**
         * The static block below fills this map once the constants exist, mapping each code string
         * to its constant.
         */
        public final static Map<String, IQOptInOptOutStatusesInput.ResponseFormat> valuesByValue = new HashMap<String, IQOptInOptOutStatusesInput.ResponseFormat>();

        static {
            for (IQOptInOptOutStatusesInput.ResponseFormat result: IQOptInOptOutStatusesInput.ResponseFormat.values()) {
                valuesByValue.put(result.value, result);
            }
        }

        private ResponseFormat(String value) {
            this.value = value;
        }

        /**
         * Looks the code up in valuesByValue: "1" gives _1, while an unknown code such as "2", or
         * null, throws IllegalArgumentException with the input as its message.
         */
        public static IQOptInOptOutStatusesInput.ResponseFormat fromValue(String value) {
            IQOptInOptOutStatusesInput.ResponseFormat result = valuesByValue.get(value);
            if (result == null) {
                throw new IllegalArgumentException(value);
            } else {
                return result;
            }
        }

        /**
         * Returns the wire code, so _0 prints as "0" rather than its constant name.
         */
        public String toString() {
            return value;
        }

    }

    
    /**
     * Follows the same pattern as ResponseFormat with three codes, "0" to "2", so here
     * fromValue("2") returns _2 instead of throwing.
     */
    public static enum ResponseSchema {

        @SerializedName("0")
        _0("0"),
        @SerializedName("1")
        _1("1"),
        @SerializedName("2")
        _2("2");
        public final String value;
        public final static Map<String, IQOptInOptOutStatusesInput.ResponseSchema> valuesByValue = new HashMap<String, IQOptInOptOutStatusesInput.ResponseSchema>();

        static {
            for (IQOptInOptOutStatusesInput.ResponseSchema result: IQOptInOptOutStatusesInput.ResponseSchema.values()) {
                valuesByValue.put(result.value, result);
            }
        }

        private ResponseSchema(String value) {
            this.value = value;
        }

        /**
         * Resolves a code through this enum's own map; any string outside "0", "1" and "2" throws
         * IllegalArgumentException.
         */
        public static IQOptInOptOutStatusesInput.ResponseSchema fromValue(String value) {
            IQOptInOptOutStatusesInput.ResponseSchema result = valuesByValue.get(value);
            if (result == null) {
                throw new IllegalArgumentException(value);
            } else {
                return result;
            }
        }

        public String toString() {
            return value;
        }

    }

}
