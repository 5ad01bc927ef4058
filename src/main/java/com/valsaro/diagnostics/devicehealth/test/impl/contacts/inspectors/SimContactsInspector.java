/*
 * Counts SIM contacts by querying the icc/adn content URI and stepping through every row, then
 * returns the total under the SIM label.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.valsaro.diagnostics.devicehealth.test.impl.contacts.ContactTypeSum;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.Loader;

import timber.log.Timber;

/**
 * Contact inspector for SIM.
 */
public class SimContactsInspector implements Loader<ContactTypeSum> {

    private static final String SIM = "SIM";
    private static final Uri SIM_URI = Uri.parse( "content://icc/adn" );

    private Context context;

    public SimContactsInspector( Context context ) {
        this.context = context;
    }

    @Override
    public ContactTypeSum load() {
        // A null projection returns all columns, but only the number of rows is used.
        Cursor simContactsCursor = context.getContentResolver().query( SIM_URI, null, null, null, null );
        int simContactsNo = 0;
        if ( simContactsCursor != null ) {
            // moveToFirst is false for an empty result, so the loop is skipped and the count stays
            // 0.
            if ( simContactsCursor.moveToFirst() ) {
                do {
                    simContactsNo++;
                } while ( simContactsCursor.moveToNext() );
            }
            // Closed once counting ends; a null cursor instead logs a warning and gives a total of
            // 0.
            simContactsCursor.close();
        } else {
            Timber.w( "load() : cursor is null" );
        }
        return new ContactTypeSum( SIM, simContactsNo );
    }

}
