package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @class CPUDiagnosticsData.java - CPU diagnostics data
 */
public class CPUDiagnosticsData extends BaseEventData {
	/**
	 * cores is a primitive, so an absent key reads as 0. architecture and cpuUtilization stay null
	 * when their keys are absent.
	 */
	@Expose
	@SerializedName("cores")
	public long cores;

	@Expose
	@SerializedName("architecture")
	public String architecture;

	@Expose
	@SerializedName("cpu_utilization")
	public CPUUtilizationData cpuUtilization;

	/** empty constructor */
	public CPUDiagnosticsData() {
	}

	/** full constructor */
	public CPUDiagnosticsData(long cores, final String architecture, final CPUUtilizationData cpuUtilization, final String imeiSvn) {
		// Arguments are stored unchecked. cpuUtilization is kept by reference, so later changes to
		// that object show through here.
		super(imeiSvn);
		this.cores = cores;
		this.architecture = architecture;
		this.cpuUtilization = cpuUtilization;
	}

	/**
	 * Helper method for setters
	 * @param imeiSvn
	 * @return CPUDiagnosticsData
	 */
	@Override
	public CPUDiagnosticsData withImeisvSvn(final String imeiSvn) {
		// Narrows the return type so that chained calls keep the CPU-specific with methods.
		super.withImeisvSvn(imeiSvn);
		return this;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {  
			return true;
		}
		if (!(other instanceof CPUDiagnosticsData)) {
			return false;
		}
		final CPUDiagnosticsData cpuDiagnosticsData = (CPUDiagnosticsData) other;
		final EqualsBuilder builder = new EqualsBuilder();
		// Base equality is added first. cpuUtilization is compared with its own equals, and two
		// nulls count as equal. hashCode uses the same fields in the same order.
		builder.appendSuper(super.equals(other));
		builder.append(this.cores, cpuDiagnosticsData.cores);
		builder.append(this.architecture, cpuDiagnosticsData.architecture);
		builder.append(this.cpuUtilization, cpuDiagnosticsData.cpuUtilization);
		return builder.isEquals();
	}

	/**
	 * @return the architecture
	 */
	public String getArchitecture() {
		return architecture;
	}

	/**
	 * @return the cores
	 */
	public long getCores() {
		return cores;
	}

	/**
	 * @return the cpuUtilization
	 */
	public CPUUtilizationData getCpuUtilization() {
		return cpuUtilization;
	}

	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.appendSuper(super.hashCode());
		builder.append(this.cores);
		builder.append(this.architecture);
		builder.append(this.cpuUtilization);
		return builder.toHashCode();
	}

	/**
	 * @param architecture the architecture to set
	 */
	public void setArchitecture(String architecture) {
		this.architecture = architecture;
	}

	/**
	 * @param cores the cores to set
	 */
	public void setCores(long cores) {
		this.cores = cores;
	}

	/**
	 * @param cpuUtilization the cpuUtilization to set
	 */
	public void setCpuUtilization(CPUUtilizationData cpuUtilization) {
		this.cpuUtilization = cpuUtilization;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Helper method for setters
	 * @param architecture
	 * @return CPUDiagnosticsData
	 */
	public CPUDiagnosticsData withArchitecture(String architecture) {
		this.architecture = architecture;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param cores
	 * @return CPUDiagnosticsData
	 */
	public CPUDiagnosticsData withCores(long cores) {
		this.cores = cores;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param cpuUtilization
	 * @return CPUDiagnosticsData
	 */
	public CPUDiagnosticsData withCpuUtilization(CPUUtilizationData cpuUtilization) {
		this.cpuUtilization = cpuUtilization;
		return this;
	}
}
