/*
 * Serializable record of contact statistics for one account: its name and type, a sync date
 * string, counts of dirty and total entries, and an optional reason. The fields are public, so
 * callers may read or write them directly or through the accessors; reason and the account fields
 * have no setters, and reason has no getter.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

import java.io.Serializable;

public class ContactTypeInfo implements Serializable {

    private static final long serialVersionUID = -1850294433591900730L;

    /**
     * Count of entries flagged dirty, as opposed to entriesNumber, the total;
     * PhoneContactAggregator sums only entriesNumber.
     */
    public int dirtyEntries;

    public String accountName;

    public String accountType;

    public int entriesNumber;

    public String syncDate;

    public String reason;

    public String getAccountName() {
        return this.accountName;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public int getDirtyEntries() {
        return this.dirtyEntries;
    }

    public int getEntriesNumber() {
        return this.entriesNumber;
    }

    public String getSyncDate() {
        return this.syncDate;
    }

    public void setDirtyEntries(int dirtyEntries) {
        this.dirtyEntries = dirtyEntries;
    }

    public void setEntriesNumber(int entriesNumber) {
        this.entriesNumber = entriesNumber;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public ContactTypeInfo(String accountName, String accountType, String syncDate, int dirtyEntries, int entriesNumber, String reason) {
        this.accountName = accountName;
        this.accountType = accountType;
        this.syncDate = syncDate;
        this.dirtyEntries = dirtyEntries;
        this.entriesNumber = entriesNumber;
        this.reason = reason;
    }

    /**
     * This shorter form leaves reason null.
     */
    public ContactTypeInfo(String accountName, String accountType, String syncDate, int dirtyEntries, int entriesNumber) {
        this(accountName, accountType, syncDate, dirtyEntries, entriesNumber, null);
    }
}
