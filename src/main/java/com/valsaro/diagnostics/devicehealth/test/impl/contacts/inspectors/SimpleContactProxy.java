/*
 * Reads contact fields from the cursor's current row on each getter call, so results follow
 * wherever the caller has moved the cursor. Account name, type and dirty flag come from fixed
 * RawContacts columns, and the sync date comes from an optional column passed through an
 * extractor.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.provider.ContactsContract;

import com.valsaro.diagnostics.devicehealth.test.impl.contacts.DirectExtractor;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.Extractor;

public class SimpleContactProxy implements CommonContactProvider {

    private CursorProvider cursorProvider;
    private Extractor<String, String> dateExtractor;
    private String dateColumnName;

    public SimpleContactProxy( CursorProvider cursorProvider, String dateColumnName ) {
        // Uses a DirectExtractor for the date value.
        this( cursorProvider, new DirectExtractor(), dateColumnName );
    }

    public SimpleContactProxy( CursorProvider cursorProvider, Extractor<String, String> dateExtractor, String dateColumnName ) {
        this.cursorProvider = cursorProvider;
        this.dateExtractor = dateExtractor;
        this.dateColumnName = dateColumnName;
    }

    @Override
    public String getAccountName() {
        return cursorProvider.getCursor().getString( cursorProvider.getCursor().getColumnIndex( ContactsContract.RawContacts.ACCOUNT_NAME ) );
    }

    @Override
    public String getAccountType() {
        return cursorProvider.getCursor().getString( cursorProvider.getCursor().getColumnIndex( ContactsContract.RawContacts.ACCOUNT_TYPE ) );
    }

    @Override
    public String getSyncDateTime() {
        // Inspectors without dates pass a null column name, which also lets them pass a null
        // extractor, because the extractor is never reached.
        if ( null == dateColumnName ) {
            return null;
        }
        int dateColumnIndex = cursorProvider.getCursor().getColumnIndex( dateColumnName );
        // getColumnIndex gives -1 when the cursor lacks the column, for example when it was not
        // requested, and then no date is returned.
        if ( dateColumnIndex < 0 ) {
            return null;
        }
        String dateString = cursorProvider.getCursor().getString( dateColumnIndex );
        return dateExtractor.extract( dateString );
    }

    @Override
    public boolean isDirtyEntry() {
        // Only a stored value of exactly 1 counts as dirty.
        return cursorProvider.getCursor().getInt( cursorProvider.getCursor().getColumnIndex( ContactsContract.RawContacts.DIRTY ) ) == 1;
    }

}
