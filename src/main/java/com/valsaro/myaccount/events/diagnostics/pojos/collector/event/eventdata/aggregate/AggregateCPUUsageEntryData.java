/*
 * Describes one CPU usage sample for an application: the application identifier, a processing
 * type, a usage percentage, cache and CPU type strings, and a last-update time. Gson maps each
 * field to a snake_case JSON key. The nested ProcessingType enum turns wire strings into
 * constants, either through Gson's @SerializedName on each constant or through fromValue and its
 * static lookup map. Every field takes part in equals and hashCode, so two entries match only when
 * all six agree.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateCPUUsageEntryData{

	@SerializedName("application")
	@Expose
	public ApplicationIdentifier application;

	@SerializedName("processing_type")
	@Expose
	public ProcessingType processingType;

	/**
	 * A primitive, so an instance built with the no-arg constructor reads 0.0 until it is set.
	 * Equality compares the exact bit pattern of the double.
	 */
	@SerializedName("percentage")
	@Expose
	public double percentage;

	@SerializedName("cpu_cache")
	@Expose
	public String cpuCache;

	@SerializedName("cpu_type")
	@Expose
	public String cpuType;

	@SerializedName("last_update")
	@Expose
	public Date lastUpdate;

	/**
	 * Leaves every reference field null and percentage at 0.0.
	 */
	public AggregateCPUUsageEntryData() {
	}

	public AggregateCPUUsageEntryData(ApplicationIdentifier application, ProcessingType processingType, double percentage, String cpuCache, String cpuType, Date lastUpdate) {
		super();
		this.application = application;
		this.processingType = processingType;
		this.percentage = percentage;
		this.cpuCache = cpuCache;
		this.cpuType = cpuType;
		this.lastUpdate = lastUpdate;
	}


	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public AggregateCPUUsageEntryData withLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
		return this;
	}

	public String getCpuType() {
		return cpuType;
	}

	public void setCpuType(String cpuType) {
		this.cpuType = cpuType;
	}

	public AggregateCPUUsageEntryData withCpuType(String cpuType) {
		this.cpuType = cpuType;
		return this;
	}

	public ApplicationIdentifier getApplication() {
		return application;
	}

	public void setApplication(ApplicationIdentifier application) {
		this.application = application;
	}

	public AggregateCPUUsageEntryData withApplication(ApplicationIdentifier application) {
		this.application = application;
		return this;
	}

	public String getCpuCache() {
		return cpuCache;
	}

	public void setCpuCache(String cpuCache) {
		this.cpuCache = cpuCache;
	}

	public AggregateCPUUsageEntryData withCpuCache(String cpuCache) {
		this.cpuCache = cpuCache;
		return this;
	}

	public ProcessingType getProcessingType() {
		return processingType;
	}

	public void setProcessingType(ProcessingType processingType) {
		this.processingType = processingType;
	}

	public AggregateCPUUsageEntryData withProcessingType(ProcessingType processingType) {
		this.processingType = processingType;
		return this;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	public AggregateCPUUsageEntryData withPercentage(double percentage) {
		this.percentage = percentage;
		return this;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// The order of the appended fields affects the hash value, and it mirrors the order used
		// in equals. The percentage is hashed from its long bit pattern through
		// Double.doubleToLongBits.
		return new HashCodeBuilder().append(application).append(processingType).append(percentage).append(cpuCache).append(cpuType).append(lastUpdate).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof AggregateCPUUsageEntryData) == false) {
			return false;
		}
		AggregateCPUUsageEntryData rhs = ((AggregateCPUUsageEntryData) other);
		// The application field is compared through ApplicationIdentifier's own equals. The
		// percentage uses EqualsBuilder's double comparison, under which NaN matches NaN but 0.0
		// and -0.0 differ.
		return new EqualsBuilder().append(application, rhs.application).append(processingType, rhs.processingType).append(percentage, rhs.percentage).append(cpuCache, rhs.cpuCache).append(cpuType, rhs.cpuType).append(lastUpdate, rhs.lastUpdate).isEquals();
	}

	public enum ProcessingType {

		@SerializedName("SERVICE")
		SERVICE("SERVICE"),
		@SerializedName("FOREGROUND")
		FOREGROUND("FOREGROUND"),
		@SerializedName("BACKGROUND")
		BACKGROUND("BACKGROUND"),
		@SerializedName("VISIBLE")
		VISIBLE("VISIBLE"),
		@SerializedName("PERCEPTIBLE")
		PERCEPTIBLE("PERCEPTIBLE");
		public final String value;
		/**
		 * A public, mutable map shared by all callers, keyed by the exact wire string.
		 */
		public final static Map<String, AggregateCPUUsageEntryData.ProcessingType> lookup = new HashMap<String, AggregateCPUUsageEntryData.ProcessingType>();

		static {
			// Runs after every constant has been built and after lookup has been assigned, because
			// both are declared above the static block. This order guarantees that values() is
			// fully populated and the map exists when the loop puts entries in.
			for (AggregateCPUUsageEntryData.ProcessingType e: AggregateCPUUsageEntryData.ProcessingType.values()) {
				lookup.put(e.value, e);
			}
		}

		private ProcessingType(String value) {
			this.value = value;
		}

		public String toString() {
			return this.value;
		}

		/**
		 * Matching is exact and case-sensitive: fromValue("FOREGROUND") returns FOREGROUND. The
		 * input "foreground", or null, finds nothing in the map and throws
		 * IllegalArgumentException with the input as its message.
		 */
		public static AggregateCPUUsageEntryData.ProcessingType fromValue(String value) {
			AggregateCPUUsageEntryData.ProcessingType constant = lookup.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}

	}

}
