/*
 * Catch-all inspector: it lists no handled account types, reads no dates, and labels each record
 * with the row's own account type.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.content.Context;

import java.util.List;

public class OthersContactInspector extends BaseContactInspector {

    public OthersContactInspector( Context context, CursorProvider cursorProvider ) {
        super( context, cursorProvider );
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public void fillWithHandledTypes( List<String> handledTypes ) {
    }

    @Override
    public void fillWithNeededFields( List<String> neededFields ) {
    }

    @Override
    public CommonContactProvider createNewProxy( CursorProvider cursorProvider ) {
        // No date column is given, so getSyncDateTime returns null for every row.
        return new SimpleContactProxy( cursorProvider, null );
    }

    @Override
    public String getHandlerName( String anyAccountType ) {
        // Records take the row's account type as their handler name, unlike the fixed names of the
        // other inspectors.
        return anyAccountType;
    }

    @Override
    public int compareDates( String currentDate, String newDate ) {
        return 0;
    }

}
