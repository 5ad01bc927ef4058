package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import com.valsaro.diagnostics.devicehealth.test.impl.contacts.ContactTypeInfo;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.Loader;
import com.valsaro.diagnostics.frameworks.tmocommons.chain.ChainDataHandler;

import java.util.List;

/**
 * Interface for each contact type inspector.
 */
public interface ContactsHandler extends Loader<List<ContactTypeInfo>>, ChainDataHandler<Void, Void> {

    /**
     * Check if access to the contacts handled by this inspector is restricted.
     *
     * @return true if restricted
     */
    boolean isRestricted();

    /**
     * Check if an application for this handler is installed.
     *
     * @return true if installed
     */
    boolean isInspectedAppInstalled();

    /**
     * List of account types handled by this handler. Each contact must belong to one account and each account has its type.
     *
     * @return list of account types.  May be empty.
     */
    List<String> getHandledAccountTypes();

    /**
     * Entries for accounts whose contacts could not be counted, each carrying a failure reason.
     * The list may be empty.
     */
    List<ContactTypeInfo> getFailedContactTypeInfo();

    /**
     * List of fields that shall be provided to {@code Cursor} that handles the data.
     *
     * @return list of fields. May be empty.
     */
    List<String> getNeededContactFields();

}
