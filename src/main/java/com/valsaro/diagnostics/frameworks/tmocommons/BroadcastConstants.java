/*
 * Shared string constants naming broadcast actions and extra keys; as compile-time constants their
 * values are copied into callers when compiled, so an edit needs those callers rebuilt.
 */
package com.valsaro.diagnostics.frameworks.tmocommons;

public class BroadcastConstants {

	public static final String ACTION_GET_CONFIG_COMMAND = "ACTION_GET_CONFIG_COMMAND";

	public static final String EXTRA_SOURCE = "source";

	public static final String EXTRA_REMEMBER_STATE = "rememberState";

	public static final String EXTRA_FORBID_BACK_KEY = "forbidBackKey";
	/**
	 * Action to enable Only Opted Out Options
	 */
	public static final String SETTINGS_ONLY_OPTED_OUT_OPTIONS = "com.carrieriq.tmobile.SETTINGS_ONLY_OPTED_OUT_OPTIONS";
}
