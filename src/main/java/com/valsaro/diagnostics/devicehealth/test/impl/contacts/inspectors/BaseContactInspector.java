/*
 * Groups contact rows into one ContactTypeInfo per account name. A caller moves the cursor behind
 * the CursorProvider to a row and calls handleData. The proxy from createNewProxy reads that row,
 * which either starts a record or is merged into an existing one, and load returns the records.
 * Subclasses supply the type, name, proxy, date ordering and lists, and getFailedContactTypeInfo
 * builds placeholder records when counts cannot be read.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.valsaro.diagnostics.devicehealth.test.impl.contacts.ContactTypeInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public abstract class BaseContactInspector implements ContactsHandler {


    private static final String FAIL_REASON = "Cannot get the contact count. Access restricted.";

    /**
     * Used as both the dirty and the entry count in failure records.
     */
    private static final int FAIL_ENTRIES_NO = -1;

    /**
     * A new record already counts the row that created it.
     */
    private static final int START_ENTRIES_NUMBER = 1;

    public final Context context;

    private Map<String, ContactTypeInfo> contactsMap;
    private CommonContactProvider contactProxy;

    public BaseContactInspector( Context context, CursorProvider cursorProvider ) {
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
        this.contactsMap = new HashMap<>();
        // createNewProxy runs during superclass construction, before subclass fields are set, so
        // overrides may use only static values or the given provider, as the shown ones do.
        contactProxy = createNewProxy( cursorProvider );
    }

    public abstract String getType();

    public abstract String getName();

    @Override
    public boolean isInspectedAppInstalled() {
        return true;
    }

    @Override
    public abstract boolean isRestricted();

    public abstract CommonContactProvider createNewProxy( CursorProvider cursorProvider );

    public abstract void fillWithHandledTypes( List<String> handledTypes );

    public abstract void fillWithNeededFields( List<String> neededFields );

    /**
     * Negative means newDate is later and should replace currentDate; handlePresentContact acts
     * only on a negative result.
     */
    public abstract int compareDates( String currentDate, String newDate );

    /**
     * Builds a fresh list in unspecified HashMap order, holding the same record objects the map
     * holds.
     */
    private List<ContactTypeInfo> convertContactInfoFromMap() {
        List<ContactTypeInfo> result = new LinkedList<>();
        for ( Map.Entry<String, ContactTypeInfo> typeInfoEntry : contactsMap.entrySet() ) {
            result.add( typeInfoEntry.getValue() );
        }
        return result;
    }

    public abstract String getHandlerName( String accountType );

    private void handleFirstContactFromAccount() {
        // The dirty count starts at 1 or 0 from this row, and the sync date is this row's value,
        // possibly null.
        final ContactTypeInfo typeInfo = new ContactTypeInfo(
                contactProxy.getAccountName(),
                getHandlerName( contactProxy.getAccountType() ),
                contactProxy.getSyncDateTime(),
                ( contactProxy.isDirtyEntry() ) ? 1 : 0,
                START_ENTRIES_NUMBER
        );
        // handleData looks records up by the proxy's account name, so the record must keep that
        // name as given for later rows to merge into it.
        contactsMap.put( typeInfo.getAccountName(), typeInfo );
    }

    private Void handlePresentContact() {
        // Not null here, since handleData calls this only after finding a record for this name.
        ContactTypeInfo typeInfo = contactsMap.get( contactProxy.getAccountName() );
        if ( contactProxy.isDirtyEntry() ) {
            typeInfo.setDirtyEntries( typeInfo.getDirtyEntries() + 1 );
        }
        // If compareDates returns -1 because the stored date is older, this row's date replaces
        // it; 0 or positive keeps the stored one.
        if ( compareDates( typeInfo.getSyncDate(), contactProxy.getSyncDateTime() ) < 0 ) {
            typeInfo.setSyncDate( contactProxy.getSyncDateTime() );
        }
        typeInfo.setEntriesNumber( typeInfo.getEntriesNumber() + 1 );
        return null;
    }

    @Override
    public List<ContactTypeInfo> load() {
        return convertContactInfoFromMap();
    }

    @Override
    public List<ContactTypeInfo> getFailedContactTypeInfo() {
        List<ContactTypeInfo> failedTypeInfo = new LinkedList<>();
        // Without GET_ACCOUNTS the list stays empty and only a warning is logged.
        if ( new PermissionUtil().hasPermission( context, Manifest.permission.GET_ACCOUNTS ) ) {
            AccountManager accountManager = AccountManager.get( context );
            Account[] accounts = accountManager.getAccountsByType( getType() );
            for ( Account account : accounts ) {
                // One record per account of this type, with a null sync date, -1 for both counts
                // and the restricted-access reason.
                failedTypeInfo.add( new ContactTypeInfo( account.name, getName(), null, FAIL_ENTRIES_NO, FAIL_ENTRIES_NO, FAIL_REASON ) );
            }
        } else {
            Timber.w( "Missing permission %s", Manifest.permission.GET_ACCOUNTS );
        }
        return failedTypeInfo;
    }

    @Override
    public List<String> getHandledAccountTypes() {
        List<String> handledTypes = new LinkedList<>();
        fillWithHandledTypes( handledTypes );
        return handledTypes;
    }

    @Override
    public List<String> getNeededContactFields() {
        List<String> neededFields = new LinkedList<>();
        fillWithNeededFields( neededFields );
        return neededFields;
    }

    @Override
    public Void handleData( Void data ) {
        // Example: three rows for one account, one of them dirty, end as a record with 3 entries
        // and 1 dirty entry.
        if ( contactsMap.get( contactProxy.getAccountName() ) == null ) {
            handleFirstContactFromAccount();
        } else {
            handlePresentContact();
        }
        // Returns its input unchanged, which for Void is null.
        return data;
    }

}
