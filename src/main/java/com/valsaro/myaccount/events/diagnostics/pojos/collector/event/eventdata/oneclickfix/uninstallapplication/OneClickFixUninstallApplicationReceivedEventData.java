/*
 * Holds the payload of a received one-click-fix event that names an application to uninstall. It
 * does this through one ApplicationIdentifier reference added to the inherited fields. Equality
 * and hashing combine the superclass outcome with the identifier, so they rely on
 * ApplicationIdentifier's own equals and hashCode. The with methods set fields on this instance
 * and return it. The inherited ones are overridden only so chains stay typed as this class.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.uninstallapplication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.OneClickFixReceivedEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickFixUninstallApplicationReceivedEventData extends OneClickFixReceivedEventData {

	/**
	 * Serialized by Gson under the key application. It is null after the no-arg constructor, or
	 * when the JSON lacks the key.
	 */
	@Expose
	@SerializedName("application")
	public ApplicationIdentifier application;

	public OneClickFixUninstallApplicationReceivedEventData() {

    }

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof OneClickFixUninstallApplicationReceivedEventData))
			return false;
		OneClickFixUninstallApplicationReceivedEventData r = (OneClickFixUninstallApplicationReceivedEventData) o;
		// EqualsBuilder treats two null identifiers as equal, and a null against a non-null as
		// unequal, so a payload with no application still compares without throwing.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(application, r.application).isEquals();
	}

	public ApplicationIdentifier getApplication() {
		return application;
	}

	@Override
	public int hashCode() {
		// A null application adds a fixed contribution, so hashing an instance with no application
		// does not throw.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(application).toHashCode();
	}

	public void setApplication(ApplicationIdentifier application) {
		this.application = application;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	public OneClickFixUninstallApplicationReceivedEventData withApplication(ApplicationIdentifier application) {
		this.application = application;
		return this;
	}

    /**
     * The identifier is stored as given, with no copy, so later changes to that object show
     * through this payload.
     */
    public OneClickFixUninstallApplicationReceivedEventData(ApplicationIdentifier application, Result result, String resultDescription, String processId, String imeisvSvn) {
		super(result, resultDescription, processId, imeisvSvn);
		this.application = application;
	}

	@Override
	public OneClickFixUninstallApplicationReceivedEventData withResult(Result result) {
		super.withResult(result);
		return this;
	}

	@Override
	public OneClickFixUninstallApplicationReceivedEventData withResultDescription(String resultDescription) {
		super.withResultDescription(resultDescription);
		return this;
	}

	@Override
	public OneClickFixUninstallApplicationReceivedEventData withProcessId(String processId) {
		super.withProcessId(processId);
		return this;
	}

	@Override
	public OneClickFixUninstallApplicationReceivedEventData withImeisvSvn(String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

}
