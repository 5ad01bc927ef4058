/*
 * Sums entriesNumber over a list of account records into one "Phone" total; a null or empty list
 * gives zero.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

import java.util.List;

public class PhoneContactAggregator implements Loader<ContactTypeSum> {

    private static final String PHONE = "Phone";
    public List<ContactTypeInfo> phoneContactsInfo;

    public PhoneContactAggregator(List<ContactTypeInfo> contacts) {
        this.phoneContactsInfo = contacts;
    }

    @Override
    public ContactTypeSum load() {
        int entries = 0;

        if (phoneContactsInfo != null)
            for (ContactTypeInfo contactInfo : phoneContactsInfo) {
                // Example: records with 40 and 12 entries give a Phone total of 52.
                entries += contactInfo.getEntriesNumber();
            }

        return new ContactTypeSum(PHONE, entries);
    }


}
