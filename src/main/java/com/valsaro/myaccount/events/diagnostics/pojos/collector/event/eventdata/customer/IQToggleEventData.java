/*
 * Records three permission toggles, for diagnostics, offers and location, as booleans that Gson
 * maps to the allow_* JSON keys. Values arrive through the no-argument constructor with setters or
 * with* chains, or through the full constructor, which passes the IMEISV string to BaseEventData.
 * equals and hashCode combine the base-class result with all three flags.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IQToggleEventData extends BaseEventData
{
	/**
	 * The flags are primitive booleans, so a key missing from the JSON reads as false, the same as
	 * an explicit false.
	 */
	@Expose
	@SerializedName("allow_diagnostics")
	public boolean allowDiagnostics;
	@Expose
	@SerializedName("allow_offer")
	public boolean allowOffer;
	@Expose
	@SerializedName("allow_location")
	public boolean allowLocation;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public IQToggleEventData()
	{
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}

		if (!(o instanceof IQToggleEventData))
		{
			return false;
		}

		IQToggleEventData rhs = ((IQToggleEventData) o);

		// Events compare equal only when all three flags match and the base class agrees. For
		// example, diagnostics true, offer false and location true against the same values with
		// offer true gives false.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(this.allowDiagnostics, rhs.allowDiagnostics)
				.append(this.allowLocation, rhs.allowLocation).append(this.allowOffer, rhs.allowOffer).isEquals();
	}

	public boolean isAllowDiagnostics()
	{
		return allowDiagnostics;
	}

	public boolean isAllowLocation()
	{
		return allowLocation;
	}

	public boolean isAllowOffer()
	{
		return allowOffer;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same three flags as equals, so equal events share a hash.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(allowDiagnostics).append(allowLocation)
				.append(allowOffer).toHashCode();
	}

	public void setAllowDiagnostics(boolean allowDiagnostics)
	{
		this.allowDiagnostics = allowDiagnostics;
	}

	public void setAllowLocation(boolean allowLocation)
	{
		this.allowLocation = allowLocation;
	}

	public void setAllowOffer(boolean allowOffer)
	{
		this.allowOffer = allowOffer;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Each with* method sets one flag and returns this, so the toggles can be set in one chained
	 * expression.
	 */
	public IQToggleEventData withAllowDiagnostics(boolean allowDiagnostics)
	{
		this.allowDiagnostics = allowDiagnostics;
		return this;
	}

	public IQToggleEventData withAllowLocation(boolean allowLocation)
	{
		this.allowLocation = allowLocation;
		return this;
	}

	public IQToggleEventData withAllowOffer(boolean allowOffer)
	{
		this.allowOffer = allowOffer;
		return this;
	}

	/**
	 * @param allowDiagnostics
	 * @param allowLocation
	 * @param allowOffer
	 * @param imeisvSvn
	 */
	public IQToggleEventData(boolean allowDiagnostics, boolean allowLocation, boolean allowOffer, String imeisvSvn)
	{
		// The constructor takes location before offer, the reverse of the field declarations. Both
		// are booleans, so a swapped argument compiles.
		super(imeisvSvn);
		this.allowDiagnostics = allowDiagnostics;
		this.allowLocation = allowLocation;
		this.allowOffer = allowOffer;
	}

	/**
	 * Returns this class's type so a chain can go on setting toggles after the IMEISV value.
	 */
	@Override
	public IQToggleEventData withImeisvSvn(String imeisvSvn)
	{
		super.withImeisvSvn(imeisvSvn);
		return this;
	}
}
