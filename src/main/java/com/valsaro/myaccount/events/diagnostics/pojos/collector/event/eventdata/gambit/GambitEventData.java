/*
 * Carries a single field, the user's MSISDN, as the payload of a Gambit event, which Gson writes
 * under the key msisdn alongside what BaseEventData holds, such as the imeisvSvn passed through
 * the two-argument constructor. Objects are filled either by that constructor or, after the
 * no-args one, by the setter and the chaining with* methods. equals and hashCode fold the
 * superclass result together with msisdn.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.gambit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Custom Gambit event data, carrying the user's MSISDN.
 *
 */
public class GambitEventData
	extends BaseEventData 
{

    /**
     * User's MSISDN
     * 
     */
    @Expose
    @SerializedName("msisdn")
    public String msisdn;

    /**
	 *  No args constructor for use in serialization
     * 
     */
    public GambitEventData() {
    	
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
        if ((other instanceof GambitEventData) == false) {
            return false;
        }
        final GambitEventData rhs = ((GambitEventData) other);
        // A null msisdn on both sides counts as equal here, and the result is still false unless
        // super.equals also agrees.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.msisdn, rhs.msisdn).isEquals();
    }

    /**
     * User's MSISDN
     * 
     * @return
     *     The msisdn
     */
    public String getMsisdn() {
        return msisdn;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal objects also hash alike, provided the superclass
        // keeps that contract.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(msisdn).toHashCode();
    }

    /**
     * User's MSISDN
     * 
     * @param msisdn
     *     The msisdn
     */
    public void setMsisdn(final String msisdn) {
        this.msisdn = msisdn;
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

    /**
     * Sets msisdn and returns this, so callers can chain it with withImeisvSvn below in either
     * order.
     */
    public GambitEventData withMsisdn(final String msisdn) {
        this.msisdn = msisdn;
        return this;
    }
    
    /**
     * Constructor with all args
     */
	public GambitEventData(String msisdn, String imeisvSvn) {
		super(imeisvSvn);
		this.msisdn = msisdn;
	}

	/* (non-Javadoc)
	 * @see com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData#withImeisvSvn(java.lang.String)
	 */
	@Override
	public GambitEventData withImeisvSvn(String imeisvSvn) {
		// Narrows the return type to GambitEventData so that withMsisdn can still follow in the
		// same chain.
		super.withImeisvSvn(imeisvSvn);
		return this;
	}	
    
}
