/*
 * Records one date, time or timezone change and the moment it happened, as a value object that
 * Gson maps to the JSON keys changed_by_user and timestamp. The nested ChangedByUser enum maps the
 * lowercase wire strings date, time and timezone onto constants. Gson does this through
 * @SerializedName, and callers do it through fromValue. Both fields drive equals and hashCode.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateDateTimeChangesEntryData{

	@SerializedName("changed_by_user")
	@Expose
	public ChangedByUser changedByUser;

	@SerializedName("timestamp")
	@Expose
	public Date timestamp;

	public AggregateDateTimeChangesEntryData() {
	}

	public AggregateDateTimeChangesEntryData(ChangedByUser changedByUser, Date timestamp) {
		super();
		this.changedByUser = changedByUser;
		this.timestamp = timestamp;
	}


	public ChangedByUser getChangedByUser() {
		return changedByUser;
	}

	public void setChangedByUser(ChangedByUser changedByUser) {
		this.changedByUser = changedByUser;
	}

	public AggregateDateTimeChangesEntryData withChangedByUser(ChangedByUser changedByUser) {
		this.changedByUser = changedByUser;
		return this;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public AggregateDateTimeChangesEntryData withTimestamp(Date timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// An enum value hashes by its identity hashCode, so this result can differ between runs
		// while staying stable within one run.
		return new HashCodeBuilder().append(changedByUser).append(timestamp).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof AggregateDateTimeChangesEntryData) == false) {
			return false;
		}
		AggregateDateTimeChangesEntryData rhs = ((AggregateDateTimeChangesEntryData) other);
		return new EqualsBuilder().append(changedByUser, rhs.changedByUser).append(timestamp, rhs.timestamp).isEquals();
	}

	/**
	 * The wire strings are lowercase while the constant names are uppercase, so toString gives
	 * "date" where name() gives "DATE".
	 */
	public enum ChangedByUser {

		@SerializedName("date")
		DATE("date"),
		@SerializedName("time")
		TIME("time"),
		@SerializedName("timezone")
		TIMEZONE("timezone");
		public final String value;
		public final static Map<String, ChangedByUser> lookup = new HashMap<String, ChangedByUser>();

		static {
			// Executes after all three constants and the lookup map exist, and fills the map with
			// three entries keyed by their lowercase strings.
			for (ChangedByUser e: ChangedByUser.values()) {
				lookup.put(e.value, e);
			}
		}

		private ChangedByUser(String value) {
			this.value = value;
		}

		public String toString() {
			return this.value;
		}

		/**
		 * Matching is exact: fromValue("timezone") returns TIMEZONE, but "TIMEZONE" is not a key
		 * and throws IllegalArgumentException.
		 */
		public static ChangedByUser fromValue(String value) {
			ChangedByUser constant = lookup.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}

	}

}
