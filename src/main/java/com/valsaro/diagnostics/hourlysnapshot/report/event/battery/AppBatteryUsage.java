package com.valsaro.diagnostics.hourlysnapshot.report.event.battery;

import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

public class AppBatteryUsage {

	/**
	 *         a string of more detailed type of usage. Can be: cpu,
	 *         screen, sensors, gps, phone, audio, wifi, blue tooth
	 */
	public String app_type;
	/**
	 * Unit and range of battery_usage are not fixed by this class.
	 */
	public float battery_usage;
	public ApplicationIdentifier application;
}
