package com.valsaro.diagnostics.hourlysnapshot.report.event.app;

import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

/**
 * Shared fields for application install, upgrade and uninstall events; subclasses add only their
 * event-specific data.
 */
public class AbstractApplicationEvent extends BaseEventData {
	/**
	 * Application identifier.
	 */
	public ApplicationIdentifier application;
	/**
	 * Location of application: pre-loaded or user installed.
	 */
	public String location;
	/**
	 * Flag showing if application was pre-loaded.
	 */
	public boolean preloaded;
}
