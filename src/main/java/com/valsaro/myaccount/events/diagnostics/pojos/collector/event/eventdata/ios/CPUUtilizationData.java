package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @class CPUUtilizationData.java - CPU utilization data
 */
public class CPUUtilizationData {
	/**
	 * This class has no base class and no device identifier; it only appears nested in
	 * CPUDiagnosticsData. Nothing bounds the three values or requires them to add up to any total.
	 * Absent keys read as 0.0.
	 */
	@Expose
	@SerializedName("app")
	public double app;

	@Expose
	@SerializedName("user")
	public double user;

	@Expose
	@SerializedName("system")
	public double system;

	/** empty constructor */
	public CPUUtilizationData() {
	}

	/** full constructor */
	public CPUUtilizationData(double app, double user, double system) {
		this.app = app;
		this.user = user;
		this.system = system;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {  
			return true;
		}
		if (!(other instanceof CPUUtilizationData)) {
			return false;
		}
		final CPUUtilizationData cpuUtilizationData = (CPUUtilizationData) other;
		final EqualsBuilder builder = new EqualsBuilder();
		// Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ.
		// hashCode hashes the same way, which keeps the two consistent.
		builder.append(this.app, cpuUtilizationData.app);
		builder.append(this.user, cpuUtilizationData.user);
		builder.append(this.system, cpuUtilizationData.system);
		return builder.isEquals();
	}

	/**
	 * @return the app
	 */
	public double getApp() {
		return app;
	}

	/**
	 * @return the system
	 */
	public double getSystem() {
		return system;
	}

	/**
	 * @return the user
	 */
	public double getUser() {
		return user;
	}

	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(this.app);
		builder.append(this.user);
		builder.append(this.system);
		return builder.toHashCode();
	}

	/**
	 * @param app the app to set
	 */
	public void setApp(double app) {
		this.app = app;
	}

	/**
	 * @param system the system to set
	 */
	public void setSystem(double system) {
		this.system = system;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(double user) {
		this.user = user;
	}

	/**
	 * @returns string transform of object
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Helper method for setters
	 * @param app
	 * @return CPUUtilizationData
	 */
	public CPUUtilizationData withApp(double app) {
		this.app = app;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param system
	 * @return CPUUtilizationData
	 */
	public CPUUtilizationData withSystem(double system) {
		this.system = system;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param user
	 * @return CPUUtilizationData
	 */
	public CPUUtilizationData withUser(double user) {
		this.user = user;
		return this;
	}
}
