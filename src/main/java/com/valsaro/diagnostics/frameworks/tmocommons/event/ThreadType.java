package com.valsaro.diagnostics.frameworks.tmocommons.event;

/**
 * Enum representing different thread configurations for event to be handled in.
 * 
 */
public enum ThreadType {

	/**
	 * Each constant names a thread configuration an event may be handled in.
	 */
	DEFAULT,
	CALLING,
	MAIN,
	BACKGROUND
}
