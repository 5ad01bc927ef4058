package com.valsaro.pr.mytmobile.common;

/**
 * Interface for receiving errors to handle; ignores them by default
 */

public interface BaseNavigator {

	/**
	 * Empty default, so implementers that do not override this drop errors silently.
	 */
	default void handleError(Throwable message) {
	}
}
