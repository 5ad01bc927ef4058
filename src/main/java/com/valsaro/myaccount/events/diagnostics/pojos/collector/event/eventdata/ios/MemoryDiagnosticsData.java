package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @class MemoryDiagnosticsData.java - Memory diagnostics data
 */
public class MemoryDiagnosticsData extends BaseEventData {
	/**
	 * All amounts are doubles whose keys end in _mb, and absent keys read as 0.0. Nothing here
	 * checks that used plus free, or the sum of wired, active, inactive and other, matches
	 * totalMemoryMb. Values are kept exactly as reported.
	 */
	@Expose
	@SerializedName("total_memory_mb")
	public double totalMemoryMb;

	@Expose
	@SerializedName("wired_memory_mb")
	public double wiredMemoryMb;

	@Expose
	@SerializedName("used_memory_mb")
	public double usedMemoryMb;

	@Expose
	@SerializedName("other_memory_mb")
	public double otherMemoryMb;

	@Expose
	@SerializedName("inactive_memory_mb")
	public double inactiveMemoryMb;

	@Expose
	@SerializedName("free_memory_mb")
	public double freeMemoryMb;

	@Expose
	@SerializedName("active_memory_mb")
	public double activeMemoryMb;

	/** empty constructor */
	public MemoryDiagnosticsData() {
	}

	/** full constructor */
	public MemoryDiagnosticsData(double totalMemoryMb, double wiredMemoryMb, double usedMemoryMb, double otherMemoryMb, double inactiveMemoryMb, double freeMemoryMb, double activeMemoryMb, String imeiSvn) {
		// The base constructor runs first. The seven amounts are all double, so swapping two of
		// them at a call site compiles without any warning, and the mix-up only shows in the data.
		super(imeiSvn);
		this.totalMemoryMb = totalMemoryMb;
		this.wiredMemoryMb = wiredMemoryMb;
		this.usedMemoryMb = usedMemoryMb;
		this.otherMemoryMb = otherMemoryMb;
		this.inactiveMemoryMb = inactiveMemoryMb;
		this.freeMemoryMb = freeMemoryMb;
		this.activeMemoryMb = activeMemoryMb;
	}

	/**
	 * Helper method for setters
	 * @param imeiSvn
	 * @return MemoryDiagnosticsData
	 */
	@Override
	public MemoryDiagnosticsData withImeisvSvn(final String imeiSvn) {
		// Narrows the return type so that chained calls keep the memory-specific with methods.
		super.withImeisvSvn(imeiSvn);
		return this;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {  
			return true;
		}
		if (!(other instanceof MemoryDiagnosticsData)) {
			return false;
		}
		final MemoryDiagnosticsData memoryDiagnosticsData = (MemoryDiagnosticsData) other;
		final EqualsBuilder builder = new EqualsBuilder();
		// Base equality is added first. Doubles compare by bit pattern: NaN equals NaN, and 0.0
		// differs from -0.0. hashCode uses the same rule and the same field order, and both must
		// change together.
		builder.appendSuper(super.equals(other));
		builder.append(this.totalMemoryMb, memoryDiagnosticsData.totalMemoryMb);
		builder.append(this.wiredMemoryMb, memoryDiagnosticsData.wiredMemoryMb);
		builder.append(this.usedMemoryMb, memoryDiagnosticsData.usedMemoryMb);
		builder.append(this.otherMemoryMb, memoryDiagnosticsData.otherMemoryMb);
		builder.append(this.inactiveMemoryMb, memoryDiagnosticsData.inactiveMemoryMb);
		builder.append(this.freeMemoryMb, memoryDiagnosticsData.freeMemoryMb);
		builder.append(this.activeMemoryMb, memoryDiagnosticsData.activeMemoryMb);
		return builder.isEquals();
	}

	/**
	 * @return the activeMemoryMb
	 */
	public double getActiveMemoryMb() {
		return activeMemoryMb;
	}

	/**
	 * @return the freeMemoryMb
	 */
	public double getFreeMemoryMb() {
		return freeMemoryMb;
	}

	/**
	 * @return the inactiveMemoryMb
	 */
	public double getInactiveMemoryMb() {
		return inactiveMemoryMb;
	}

	/**
	 * @return the otherMemoryMb
	 */
	public double getOtherMemoryMb() {
		return otherMemoryMb;
	}

	/**
	 * @return the totalMemoryMb
	 */
	public double getTotalMemoryMb() {
		return totalMemoryMb;
	}

	/**
	 * @return the usedMemoryMb
	 */
	public double getUsedMemoryMb() {
		return usedMemoryMb;
	}

	/**
	 * @return the wiredMemoryMb
	 */
	public double getWiredMemoryMb() {
		return wiredMemoryMb;
	}

	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.appendSuper(super.hashCode());
		builder.append(this.totalMemoryMb);
		builder.append(this.wiredMemoryMb);
		builder.append(this.usedMemoryMb);
		builder.append(this.otherMemoryMb);
		builder.append(this.inactiveMemoryMb);
		builder.append(this.freeMemoryMb);
		builder.append(this.activeMemoryMb);
		return builder.toHashCode();
	}

	/**
	 * @param activeMemoryMb the activeMemoryMb to set
	 */
	public void setActiveMemoryMb(double activeMemoryMb) {
		this.activeMemoryMb = activeMemoryMb;
	}

	/**
	 * @param freeMemoryMb the freeMemoryMb to set
	 */
	public void setFreeMemoryMb(double freeMemoryMb) {
		this.freeMemoryMb = freeMemoryMb;
	}

	/**
	 * @param inactiveMemoryMb the inactiveMemoryMb to set
	 */
	public void setInactiveMemoryMb(double inactiveMemoryMb) {
		this.inactiveMemoryMb = inactiveMemoryMb;
	}

	/**
	 * @param otherMemoryMb the otherMemoryMb to set
	 */
	public void setOtherMemoryMb(double otherMemoryMb) {
		this.otherMemoryMb = otherMemoryMb;
	}

	/**
	 * @param totalMemoryMb the totalMemoryMb to set
	 */
	public void setTotalMemoryMb(double totalMemoryMb) {
		this.totalMemoryMb = totalMemoryMb;
	}

	/**
	 * @param usedMemoryMb the usedMemoryMb to set
	 */
	public void setUsedMemoryMb(double usedMemoryMb) {
		this.usedMemoryMb = usedMemoryMb;
	}

	/**
	 * @param wiredMemoryMb the wiredMemoryMb to set
	 */
	public void setWiredMemoryMb(double wiredMemoryMb) {
		this.wiredMemoryMb = wiredMemoryMb;
	}

	@Override
	public String toString() {
		// Reflection includes every field, so adding or renaming an amount changes the output.
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Helper method for setters
	 * @param activeMemoryMb
	 * @return MemoryDiagnosticsData
	 */
	public MemoryDiagnosticsData withActiveMemoryMb(double activeMemoryMb) {
		this.activeMemoryMb = activeMemoryMb;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param freeMemoryMb
	 * @return MemoryDiagnosticsData
	 */
	public MemoryDiagnosticsData withFreeMemoryMb(double freeMemoryMb) {
		this.freeMemoryMb = freeMemoryMb;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param inactiveMemoryMb
	 * @return MemoryDiagnosticsData
	 */
	public MemoryDiagnosticsData withInactiveMemoryMb(double inactiveMemoryMb) {
		this.inactiveMemoryMb = inactiveMemoryMb;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param otherMemoryMb
	 * @return MemoryDiagnosticsData
	 */
	public MemoryDiagnosticsData withOtherMemoryMb(double otherMemoryMb) {
		this.otherMemoryMb = otherMemoryMb;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param totalMemoryMb
	 * @return MemoryDiagnosticsData
	 */
	public MemoryDiagnosticsData withTotalMemoryMb(double totalMemoryMb) {
		this.totalMemoryMb = totalMemoryMb;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param usedMemoryMb
	 * @return MemoryDiagnosticsData
	 */
	public MemoryDiagnosticsData withUsedMemoryMb(double usedMemoryMb) {
		this.usedMemoryMb = usedMemoryMb;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param wiredMemoryMb
	 * @return MemoryDiagnosticsData
	 */
	public MemoryDiagnosticsData withWiredMemoryMb(double wiredMemoryMb) {
		this.wiredMemoryMb = wiredMemoryMb;
		return this;
	}
}
