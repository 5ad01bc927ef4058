/*
 * Base for inspectors without sync dates: the proxy gets no date column, so each sync date read is
 * null.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.content.Context;

public abstract class AbstractNoDateInspector extends BaseContactInspector {

    public AbstractNoDateInspector( Context context, CursorProvider cursorProvider ) {
        super( context, cursorProvider );
    }

    @Override public CommonContactProvider createNewProxy( CursorProvider cursorProvider ) {
        return new SimpleContactProxy( cursorProvider, null, null );
    }

    @Override public int compareDates( String currentDate, String newDate ) {
        // Zero keeps the stored sync date, since the base class replaces it only on a negative
        // result.
        return 0;
    }

}
