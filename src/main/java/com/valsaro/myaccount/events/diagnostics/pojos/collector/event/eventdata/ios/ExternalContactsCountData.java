/*
 * Carries three per-source contact counts as plain longs, mapped to snake_case JSON keys by Gson,
 * and is the nested value held by ContactsCountData. Value equality and hashing use all three
 * counts, so equal objects hash alike, and toString lists the fields by reflection. The setters
 * and with* methods write the fields directly with no range check, so negative counts are stored
 * as given.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @class ExternalContactsCountData.java - External contacts count data
 */
public class ExternalContactsCountData {
	/**
	 * This is a primitive long, so a key absent from the JSON leaves the field at 0 after Gson
	 * fills an instance made by the empty constructor, rather than leaving it null.
	 */
	@Expose
	@SerializedName("google_contacts_count")
	public long googleContactsCount;

	@Expose
	@SerializedName("facebook_contacts_count")
	public long facebookContactsCount;

	@Expose
	@SerializedName("twitter_contacts_count")
	public long twitterContactsCount;

	/** empty constructor */
	public ExternalContactsCountData() {
	}

	/** full constructor */
	public ExternalContactsCountData(long googleContactsCount, long facebookContactsCount, long twitterContactsCount) {
		this.googleContactsCount = googleContactsCount;
		this.facebookContactsCount = facebookContactsCount;
		this.twitterContactsCount = twitterContactsCount;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {  
			return true;
		}
		if (!(other instanceof ExternalContactsCountData)) {
			return false;
		}
		// Only a non-null instance of this class or a subclass gets here; a null argument fails
		// the instanceof test above.
		final ExternalContactsCountData externalContactsCountData = (ExternalContactsCountData) other;
		final EqualsBuilder builder = new EqualsBuilder();
		// The order of these appends need not match hashCode, but the set of fields must match, or
		// equal objects could hash differently.
		builder.append(this.googleContactsCount, externalContactsCountData.googleContactsCount);
		builder.append(this.facebookContactsCount, externalContactsCountData.facebookContactsCount);
		builder.append(this.twitterContactsCount, externalContactsCountData.twitterContactsCount);
		return builder.isEquals();
	}

	/**
	 * @return the facebookContactsCount
	 */
	public long getFacebookContactsCount() {
		return facebookContactsCount;
	}

	/**
	 * @return the googleContactsCount
	 */
	public long getGoogleContactsCount() {
		return googleContactsCount;
	}

	/**
	 * @return the twitterContactsCount
	 */
	public long getTwitterContactsCount() {
		return twitterContactsCount;
	}

	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		// Each long is folded in as total*37 + (int)(v ^ (v >>> 32)). From the seed 17, counts of
		// 1, 2 and 3 give 17*37+1 = 630, then 630*37+2 = 23312, then 23312*37+3 = 862547.
		// Reordering these lines changes every hash value.
		builder.append(this.googleContactsCount);
		builder.append(this.facebookContactsCount);
		builder.append(this.twitterContactsCount);
		return builder.toHashCode();
	}

	/**
	 * @param facebookContactsCount the facebookContactsCount to set
	 */
	public void setFacebookContactsCount(long facebookContactsCount) {
		this.facebookContactsCount = facebookContactsCount;
	}

	/**
	 * @param googleContactsCount the googleContactsCount to set
	 */
	public void setGoogleContactsCount(long googleContactsCount) {
		this.googleContactsCount = googleContactsCount;
	}

	/**
	 * @param twitterContactsCount the twitterContactsCount to set
	 */
	public void setTwitterContactsCount(long twitterContactsCount) {
		this.twitterContactsCount = twitterContactsCount;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Helper method for setters
	 * @param facebookContactsCount
	 * @return ExternalContactsCountData
	 */
	public ExternalContactsCountData withFacebookContactsCount(long facebookContactsCount) {
		// Returns this same instance, not a copy, so every call in a chain modifies one object.
		this.facebookContactsCount = facebookContactsCount;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param googleContactsCount
	 * @return ExternalContactsCountData
	 */
	public ExternalContactsCountData withGoogleContactsCount(long googleContactsCount) {
		this.googleContactsCount = googleContactsCount;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param twitterContactsCount
	 * @return ExternalContactsCountData
	 */
	public ExternalContactsCountData withTwitterContactsCount(long twitterContactsCount) {
		this.twitterContactsCount = twitterContactsCount;
		return this;
	}
}
