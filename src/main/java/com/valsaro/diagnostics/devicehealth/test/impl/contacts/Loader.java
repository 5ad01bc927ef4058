/*
 * Single-method value source, implemented by the contact inspectors and aggregators.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

/**
 * Loads values
 */
public interface Loader<T> {
	T load();	
}
