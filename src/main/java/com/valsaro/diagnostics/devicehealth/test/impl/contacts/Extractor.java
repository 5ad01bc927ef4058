package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

/**
 *
 * Extract data from given value
 */
public interface Extractor<ExtractedType, Type> {
	/**
	 * The first type parameter is the result and the second is the input.
	 */
	ExtractedType extract(Type element);
}
