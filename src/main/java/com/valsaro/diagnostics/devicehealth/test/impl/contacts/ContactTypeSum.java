/*
 * Serializable total of contact entries under one type name, such as the "Phone" sum built by
 * PhoneContactAggregator; only the count has a getter.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

import java.io.Serializable;

public class ContactTypeSum implements Serializable {

	private static final long serialVersionUID = -1258786797135398028L;
	private String typeName;
	private int entriesNumber;


	public ContactTypeSum(String typeName, int entriesNumber) {
		this.typeName = typeName;
		this.entriesNumber = entriesNumber;
	}

	public int getEntriesNumber() {
		return this.entriesNumber;
	}
}
