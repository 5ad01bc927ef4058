/*
 * Subtype of CombinedConfigurationException, so catch blocks for the parent also catch it. Each
 * constructor passes its message and cause to the parent unchanged.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

public class InvalidConfigurationException extends CombinedConfigurationException {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public InvalidConfigurationException(String detailMessage) {
		super(detailMessage);
	}

	public InvalidConfigurationException(Throwable throwable) {
		super(throwable);
	}
}
