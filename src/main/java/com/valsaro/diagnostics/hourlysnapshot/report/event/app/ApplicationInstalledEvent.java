package com.valsaro.diagnostics.hourlysnapshot.report.event.app;

/**
 * Adds only the install source to the inherited application fields.
 */
public class ApplicationInstalledEvent extends AbstractApplicationEvent {
	/**
	 * Source of install: defined by constants Package Manager.
	 */
	public String source;
}
