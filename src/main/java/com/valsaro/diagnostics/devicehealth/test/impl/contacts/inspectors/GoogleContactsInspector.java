/*
 * Inspector for Google accounts and the only one here that tracks a sync date. It requests the
 * sync3 column, reads it through a DirectExtractor, and keeps the latest date per account by
 * parsing both strings with a fixed pattern.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.test.impl.contacts.DirectExtractor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoogleContactsInspector extends BaseContactInspector {

    //format of the sync date stored in the "sync3" column
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Requested through getNeededContactFields and read by the proxy for each row.
     */
    private static final String DATE_COLUMN_NAME = "sync3";
    public static final String GOOGLE = "Google";

    private final static String GOOGLE_TYPE = "com.google";

    public GoogleContactsInspector( Context context, CursorProvider cursorProvider ) {
        super( context, cursorProvider );
    }

    @Override
    public String getType() {
        return GOOGLE_TYPE;
    }

    @Override
    public String getName() {
        return GOOGLE;
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public void fillWithHandledTypes( List<String> handledTypes ) {
        handledTypes.add( GOOGLE_TYPE );
    }

    @Override
    public void fillWithNeededFields( List<String> neededFields ) {
        neededFields.add( DATE_COLUMN_NAME );
    }

    @Override
    public CommonContactProvider createNewProxy( CursorProvider cursorProvider ) {
        return new SimpleContactProxy( cursorProvider, new DirectExtractor(), DATE_COLUMN_NAME );
    }

    @Override
    public String getHandlerName( String anyAccountType ) {
        return GOOGLE;
    }

    @Override
    public int compareDates( String currentDate, String newDate ) {
        // A new formatter is made on each call. The quoted Z is matched as literal text, so both
        // strings are parsed in the default time zone and compare consistently.
        DateFormat simpleDateFormat = new SimpleDateFormat( DATE_FORMAT );
        Date newSimpleDate, currentSimpleDate;
        try {
            newSimpleDate = simpleDateFormat.parse( newDate );
        } catch ( ParseException | NullPointerException e ) {
            // A null or unparsable new date gives a positive result, so the stored date is kept.
            return 1;
        }
        try {
            currentSimpleDate = simpleDateFormat.parse( currentDate );
        } catch ( ParseException | NullPointerException e ) {
            // When only the stored date is null or unparsable, the result is negative, so the
            // parsable new date replaces it.
            return -1;
        }
        // Negative when the stored date is earlier, which triggers the update.
        return currentSimpleDate.compareTo( newSimpleDate );
    }

}
