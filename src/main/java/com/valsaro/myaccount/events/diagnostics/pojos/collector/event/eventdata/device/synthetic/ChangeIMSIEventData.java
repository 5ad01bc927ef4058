package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.device.synthetic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.VanillaEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * IMSI (SIM subscriber ID) has changed.
 *
 */
public class ChangeIMSIEventData
		extends VanillaEventData
{

	/**
	 * Old IMSI
	 * 
	 */
	@Expose
	@SerializedName("old_imsi")
	public String oldImsi;
	/**
	 * New IMSI
	 * 
	 */
	@Expose
	@SerializedName("new_imsi")
	public String newImsi;

	/**
	 *  No args constructor for use in serialization
	 * 
	 */
	public ChangeIMSIEventData() {
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object other) {
		// The same instance is always equal.
		if (other == this) {
			return true;
		}
		// This also rejects null, because instanceof is false for null.
		if ((other instanceof ChangeIMSIEventData) == false) {
			return false;
		}
		final ChangeIMSIEventData rhs = ((ChangeIMSIEventData) other);
		// Parent fields are compared first, then old and new in place. Swapped values do not
		// match, and two nulls count as equal.
		return new EqualsBuilder().appendSuper(super.equals(other)).append(this.oldImsi, rhs.oldImsi).append(this.newImsi, rhs.newImsi)
				.isEquals();
	}

	/**
	 * @return the newImsi
	 */
	public String getNewImsi() {
		return newImsi;
	}

	/**
	 * @return the oldImsi
	 */
	public String getOldImsi() {
		return oldImsi;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// This covers the same fields as equals, so equal events hash alike.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(oldImsi).append(newImsi).toHashCode();
	}

	/**
	 * @param newImsi the newImsi to set
	 */
	public void setNewImsi(final String newImsi) {
		this.newImsi = newImsi;
	}

	/**
	 * @param oldImsi the oldImsi to set
	 */
	public void setOldImsi(final String oldImsi) {
		this.oldImsi = oldImsi;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The reflection output includes both IMSI values and the inherited fields.
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * @param newImsi the newImsi to set
	 */
	public ChangeIMSIEventData withNewImsi(final String newImsi) {
		// This changes this instance and returns it. No copy is made.
		this.newImsi = newImsi;
		return this;
	}

	/**
	 * @param oldImsi the oldImsi to set
	 */
	public ChangeIMSIEventData withOldImsi(final String oldImsi) {
		this.oldImsi = oldImsi;
		return this;
	}
	
	/**
	 * Constructor with all args
	 */
	public ChangeIMSIEventData(String oldImsi, String newImsi, String imeisvSvn) {
		// imeisvSvn goes to the parent before the IMSI values are set.
		super(imeisvSvn);
		this.oldImsi = oldImsi;
		this.newImsi = newImsi;
	}

	/* (non-Javadoc)
	 * @see com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.VanillaEventData#withImeisvSvn(java.lang.String)
	 */
	@Override
	public ChangeIMSIEventData withImeisvSvn(String imeisvSvn) {
		// The narrowed return type keeps a chain typed as this class.
		super.withImeisvSvn(imeisvSvn);
		return this;
	}
}
