/*
 * Holds a total contact count and a nested breakdown of external contact counts, with Gson's
 * @SerializedName supplying the snake_case JSON keys and @Expose marking both fields for
 * serializers that require it. Unlike the diagnostics classes, it does not extend BaseEventData,
 * so it carries no imeiSvn and its equals and hashCode cover only its own two fields. Those two
 * methods must always list the same fields. The with* methods change this instance and return it
 * for chaining.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @class ContactsCountData.java - Contacts count data
 */
public class ContactsCountData {
	/**
	 * May be null; EqualsBuilder and HashCodeBuilder both accept null, and a non-null value is
	 * compared through ExternalContactsCountData.equals, so two instances match only when their
	 * nested counts match too.
	 */
	@Expose
	@SerializedName("external_contacts_count")
	public ExternalContactsCountData externalContactsCount;

	@Expose
	@SerializedName("total_contacts_count")
	public long totalContactsCount;

	/** empty constructor */
	public ContactsCountData() {
	}

	/** full constructor */
	public ContactsCountData(final ExternalContactsCountData externalContactsCount, final long totalContactsCount) {
		this.externalContactsCount = externalContactsCount;
		this.totalContactsCount = totalContactsCount;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {  
			return true;
		}
		if (!(other instanceof ContactsCountData)) {
			return false;
		}
		// A null argument never reaches this cast, because instanceof is false for null.
		final ContactsCountData contactsCountData = (ContactsCountData) other;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.externalContactsCount, contactsCountData.externalContactsCount);
		builder.append(this.totalContactsCount, contactsCountData.totalContactsCount);
		return builder.isEquals();
	}

	/**
	 * @return the externalContactsCount
	 */
	public ExternalContactsCountData getExternalContactsCount() {
		return externalContactsCount;
	}

	/**
	 * @return the totalContactsCount
	 */
	public long getTotalContactsCount() {
		return totalContactsCount;
	}

	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		// With the default HashCodeBuilder seed 17 and multiplier 37, a null nested value and a
		// total of 5 give 17*37 = 629, then 629*37 + 5 = 23278. Any new field belongs here and in
		// equals.
		builder.append(this.externalContactsCount);
		builder.append(this.totalContactsCount);
		return builder.toHashCode();
	}

	/**
	 * @param externalContactsCount the externalContactsCount to set
	 */
	public void setExternalContactsCount(ExternalContactsCountData externalContactsCount) {
		this.externalContactsCount = externalContactsCount;
	}

	/**
	 * @param totalContactsCount the totalContactsCount to set
	 */
	public void setTotalContactsCount(long totalContactsCount) {
		this.totalContactsCount = totalContactsCount;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Helper method for setters
	 * @param externalContactsCount
	 * @return ContactsCountData
	 */
	public ContactsCountData withExternalContactsCount(ExternalContactsCountData externalContactsCount) {
		this.externalContactsCount = externalContactsCount;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param totalContactsCount
	 * @return ContactsCountData
	 */
	public ContactsCountData withTotalContactsCount(long totalContactsCount) {
		this.totalContactsCount = totalContactsCount;
		return this;
	}
}
