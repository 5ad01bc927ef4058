/*
 * Holds the payload of a hardware-test-terminated event: a SUCCESS or FAILED result together with
 * the resultDescription, processId and imeisvSvn held by HardwareTestCommonEventData. Gson reads
 * and writes result under the key result, with constants named by their @SerializedName strings.
 * The nested Result enum builds its lookup map once at class initialization, and fromValue parses
 * strings through that map. Overridden with* methods hand back this class's type, so a fluent
 * chain can end in withResult.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.hardwaretest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.HardwareTestCommonEventData;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Hardware test has been terminated.
 *
 */
public class HardwareTestTerminatedEventData
    extends HardwareTestCommonEventData
{

    /**
     * Result of the test.
     * 
     */
    @Expose
    @SerializedName("result")
    public Result result;

    /**
     *  No args constructor for use in serialization
     * 
     */
    public HardwareTestTerminatedEventData() {
    	
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof HardwareTestTerminatedEventData) == false) {
            return false;
        }
        final HardwareTestTerminatedEventData rhs = ((HardwareTestTerminatedEventData) other);
        // A null result on both sides counts as equal; the enum field is compared as a single
        // constant after the superclass fields.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.result, rhs.result).isEquals();
    }

    /**
     * Result of the test.
     * 
     * @return
     *     The result
     */
    public Result getResult() {
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Mixes result into the superclass hash, matching the fields that equals checks, so equal
        // objects share a hash code.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(result).toHashCode();
    }

    /**
     * Result of the test.
     * 
     * @param result
     *     The result
     */
    public void setResult(final Result result) {
        this.result = result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public HardwareTestTerminatedEventData withResult(final Result result) {
        this.result = result;
        return this;
    }
    
    /**
     * Constructor with all args
     */
	public HardwareTestTerminatedEventData(Result result, String resultDescription, String processId,
			String imeisvSvn) {
		// resultDescription, processId and imeisvSvn go up to the superclass in that order; only
		// result is assigned in this class.
		super(resultDescription, processId, imeisvSvn);
		this.result = result;
	}

	/* (non-Javadoc)
	 * @see com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.HardwareTestCommonEventData#withResultDescription(java.lang.String)
	 */
	@Override
	public HardwareTestTerminatedEventData withResultDescription(String resultDescription) {
		super.withResultDescription(resultDescription);
		return this;
	}

	/* (non-Javadoc)
	 * @see com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.HardwareTestCommonEventData#withProcessId(java.lang.String)
	 */
	@Override
	public HardwareTestTerminatedEventData withProcessId(String processId) {
		super.withProcessId(processId);
		return this;
	}

	/* (non-Javadoc)
	 * @see com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.HardwareTestCommonEventData#withImeisvSvn(java.lang.String)
	 */
	@Override
	public HardwareTestTerminatedEventData withImeisvSvn(String imeisvSvn) {
		// Overrides only to narrow the return type; the value itself is stored by the superclass.
		super.withImeisvSvn(imeisvSvn);
		return this;
	}
	
    /**
     * Outcomes for a terminated test, spelled exactly like those of the received payload, SUCCESS
     * and FAILED, but a separate type, so the constants of the two enums are not interchangeable.
     */
    public enum Result {

        @SerializedName("SUCCESS")
        SUCCESS("SUCCESS"),
        @SerializedName("FAILED")
        FAILED("FAILED");
        public final String value;
        /**
         * Cannot be filled from the constructor, because static fields of an enum are initialized
         * only after all its constants are constructed, so the static block does it instead.
         */
        public final static Map<String, Result> valuesByName = new HashMap<String, Result>();

        static {
            for (Result c: values()) {
                valuesByName.put(c.value, c);
            }
        }

        private Result(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        /**
         * For example, "FAILED" maps to FAILED, while "Failed" or null misses the map and throws
         * IllegalArgumentException naming the bad input.
         */
        public static Result fromValue(final String value) {
            final Result result = valuesByName.get(value);
            if (result == null) {
                throw new IllegalArgumentException(value);
            }
            return result;
        }

    }
    
}
