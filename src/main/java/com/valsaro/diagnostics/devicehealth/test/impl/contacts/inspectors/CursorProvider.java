/*
 * Supplies the cursor whose current row the contact proxies read.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts.inspectors;

import android.database.Cursor;

public interface CursorProvider {

    Cursor getCursor();

}
