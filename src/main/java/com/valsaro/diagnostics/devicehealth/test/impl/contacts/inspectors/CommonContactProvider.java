/*
 * Per-row view of a contact: account name and type, sync date text and dirty flag.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

public interface CommonContactProvider {

    String getAccountName();

    String getAccountType();

    String getSyncDateTime();

    boolean isDirtyEntry();

}
