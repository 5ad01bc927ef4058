package com.valsaro.diagnostics.hourlysnapshot.report.event.app;

/**
 * Install and update times are plain strings, so their format is whatever the producer writes.
 */
public class ApplicationUpgradedEvent extends AbstractApplicationEvent {

	/**
	 * Source of install: defined by constants Package Manager.
	 */
	public String source;

	/**
	 * Previous version ID
	 */
	public String previous_version;

	/**
	 * Time when application was originally installed.
	 */
	public String first_installed;

	/**
	 * Time when application was upgraded.
	 */
	public String last_updated;
}
