package com.valsaro.diagnostics.frameworks.tmocommons.function;

/**
 * Interface designed similarly to {@link java.util.function.Consumer}.
 * 
 */
public interface Consumer<T> {

	/**
	 * Performs an action on t. Nothing is returned.
	 */
	void accept(T t);
}
