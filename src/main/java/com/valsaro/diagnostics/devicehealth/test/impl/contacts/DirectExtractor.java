package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

/**
 * Extractor returning the given value unchanged
 */
public class DirectExtractor<Type> implements Extractor<Type, Type>{

	/**
	 * Input and output types are the same, so the value itself is returned.
	 */
	@Override
	public Type extract(Type value) {
		return value;
	}


}
