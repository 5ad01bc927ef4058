/*
 * Holds the payload of an event that records a move from one Android ID to another. It carries an
 * old and a new value, each written by Gson under its own snake_case key, on top of what
 * VanillaEventData holds, including the imeisvSvn passed to its constructor. Objects are built
 * empty for Gson and then filled by setters or the chaining with* methods, or all at once through
 * the three-argument constructor. equals and hashCode each combine the superclass result with the
 * two ID fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.device.synthetic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.VanillaEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Android ID has changed.
 *
 */
public class ChangeAndroidIdEventData
	extends VanillaEventData 
{

    /**
     * Old Android ID
     * 
     */
    @Expose
    @SerializedName("old_android_id")
    public String oldAndroidId;
    /**
     * New Android ID
     * 
     */
    @Expose
    @SerializedName("new_android_id")
    public String newAndroidId;

    /**
     *  No args constructor for use in serialization
     * 
     */
    public ChangeAndroidIdEventData() {
    	
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object other) {
        // Same reference short-circuits to true; a null argument fails the instanceof test below
        // and yields false.
        if (other == this) {
            return true;
        }
        if ((other instanceof ChangeAndroidIdEventData) == false) {
            return false;
        }
        final ChangeAndroidIdEventData rhs = ((ChangeAndroidIdEventData) other);
        // EqualsBuilder compares the Strings with equals and treats two nulls as equal, so two
        // payloads with both IDs unset match if their superclass parts also match.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.oldAndroidId, rhs.oldAndroidId).append(
                this.newAndroidId, rhs.newAndroidId).isEquals();
    }

    /**
     * @return the newAndroidId
     */
    public String getNewAndroidId() {
        return newAndroidId;
    }

    /**
     * @return the oldAndroidId
     */
    public String getOldAndroidId() {
        return oldAndroidId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Mixes in the same fields that equals compares, in the same order, so objects that are
        // equal also share a hash code, provided the superclass keeps that contract.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(oldAndroidId).append(newAndroidId).toHashCode();
    }

    /**
     * @param newAndroidId the newAndroidId to set
     */
    public void setNewAndroidId(final String newAndroidId) {
        this.newAndroidId = newAndroidId;
    }

    /**
     * @param oldAndroidId the oldAndroidId to set
     */
    public void setOldAndroidId(final String oldAndroidId) {
        this.oldAndroidId = oldAndroidId;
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
     * @param newAndroidId the newAndroidId to set
     */
    public ChangeAndroidIdEventData withNewAndroidId(final String newAndroidId) {
        this.newAndroidId = newAndroidId;
        return this;
    }

    /**
     * @param oldAndroidId the oldAndroidId to set
     */
    public ChangeAndroidIdEventData withOldAndroidId(final String oldAndroidId) {
        this.oldAndroidId = oldAndroidId;
        return this;
    }
    
	/**
	 * Constructor with all args
	 */
	public ChangeAndroidIdEventData(String oldAndroidId, String newAndroidId, String imeisvSvn) {
		super(imeisvSvn);
		this.oldAndroidId = oldAndroidId;
		this.newAndroidId = newAndroidId;
	}

	/* (non-Javadoc)
	 * @see com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.VanillaEventData#withImeisvSvn(java.lang.String)
	 */
	@Override
	public ChangeAndroidIdEventData withImeisvSvn(String imeisvSvn) {
		// Returns this typed as ChangeAndroidIdEventData rather than the superclass type, so a
		// chain such as withImeisvSvn(x).withNewAndroidId(y) still compiles.
		super.withImeisvSvn(imeisvSvn);
		return this;
	}
}
