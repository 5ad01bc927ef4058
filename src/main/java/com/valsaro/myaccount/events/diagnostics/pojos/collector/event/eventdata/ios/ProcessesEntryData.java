package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The Class ProcessesEntryData.
 */

public class ProcessesEntryData {

	/**
	 * The JSON keys "name" and "id" differ from the field names, and the accessors getName and
	 * getId follow the keys rather than the fields. Renaming processName or processId changes
	 * neither the JSON nor the accessors.
	 */
	@Expose
	@SerializedName("name")
	public String processName;
	/**
	 * The long fields default to 0 when a key is absent, so a missing id, parent_id or priority
	 * reads the same as a reported 0.
	 */
	@Expose
	@SerializedName("id")
	public long processId;
	@Expose
	@SerializedName("parent_id")
	public long parentId;
	@Expose
	@SerializedName("priority")
	public long priority;
	@Expose
	@SerializedName("start_date")
	public Date startDate;

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return processName;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public long getId() {
		return processId;
	}

	/**
	 * Gets the parent id.
	 *
	 * @return the parent id
	 */
	public long getParentId() {
		return parentId;
	}

	/**
	 * Gets the priority.
	 *
	 * @return the priority
	 */
	public long getPriority() {
		return priority;
	}

	/**
	 * Gets the start date.
	 *
	 * @return the start date
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Sets the name.
	 *
	 * @param pName
	 *            the name to set
	 */
	public void setName(final String pName) {
		this.processName = pName;
	}

	/**
	 * Sets the id.
	 *
	 * @param pId
	 *            the id to set
	 */
	public void setId(final long pId) {
		this.processId = pId;
	}

	/**
	 * Sets the parent id.
	 *
	 * @param parentId
	 *            the parent id to set
	 */
	public void setParentId(final long parentId) {
		this.parentId = parentId;
	}

	/**
	 * Sets the priority.
	 *
	 * @param priority
	 *            the priority to set
	 */
	public void setPriority(final long priority) {
		this.priority = priority;
	}

	/**
	 * Sets the start date.
	 *
	 * @param startDate
	 *            the start date to set
	 */
	public void setStartDate(final Date startDate) {
		this.startDate = startDate;
	}

	public ProcessesEntryData withName(final String pName) {
		this.processName = pName;
		return this;
	}

	public ProcessesEntryData withId(final long pId) {
		this.processId = pId;
		return this;
	}

	public ProcessesEntryData withParentId(final long parentId) {
		this.parentId = parentId;
		return this;
	}

	public ProcessesEntryData withPriority(final long priority) {
		this.priority = priority;
		return this;
	}

	public ProcessesEntryData withStartDate(final Date startDate) {
		this.startDate = startDate;
		return this;
	}

	/**
	 * Gson can use this constructor, which leaves the String and Date null and the longs at 0.
	 */
	public ProcessesEntryData() {
		super();
	}

	public ProcessesEntryData(final String pName, final long pId, final long parentId, final long priority,
			final Date startDate) {
		super();
		this.processName = pName;
		this.processId = pId;
		this.parentId = parentId;
		this.priority = priority;
		this.startDate = startDate;
	}

	/**
	 * Override toString.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Uses the same five fields as equals. There is no appendSuper because this class extends
		// only Object.
		return new HashCodeBuilder().append(this.processName).append(this.processId).append(this.parentId)
				.append(this.priority).append(this.startDate).toHashCode();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ProcessesEntryData))
			return false;
		final ProcessesEntryData rhs = (ProcessesEntryData) other;
		return new EqualsBuilder().append(this.processName, rhs.processName).append(this.processId, rhs.processId)
				.append(this.parentId, rhs.parentId).append(this.priority, rhs.priority)
				.append(this.startDate, rhs.startDate).isEquals();
	}

}
