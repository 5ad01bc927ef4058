/*
 * Reads APN rows from the telephony content provider. getCurrentApnsList queries the carriers
 * table for rows with current = 1 and converts and logs each one. getCurrentSelectedApn queries
 * the preferred-APN table and converts its first row. Both go through getCursorForAPN, which
 * yields null when the query throws, and both close any cursor they receive.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ApnSettingsEditor {

    private static final Uri APN_TABLE_URI = Uri.parse("content://telephony/carriers");
    private static final Uri APN_PREFER_TABLE_URI = Uri.parse("content://telephony/carriers/preferapn");

    private ApnSettingsEditor() {
        throw new IllegalAccessError("Utility class");
    }

    public static List<ApnSettings> getCurrentApnsList(Context context) {
        List<ApnSettings> currentApns = new ArrayList<>();
        // A null projection requests all columns, so fromCursor can find every column it names.
        Cursor cursor = getCursorForAPN(context, APN_TABLE_URI, null, "current = 1", null, null);

        if (cursor != null) {
            // Starting before the first row, moveToNext visits each row in turn; an empty result
            // leaves the list empty.
            while (cursor.moveToNext()) {
                ApnSettings currentApn = ApnSettings.fromCursor(cursor);
                if (currentApn != null) {
                    currentApns.add(currentApn);
                    currentApn.logObject("Found APN with current = 1");
                } else {
                    Timber.d("Trying to add ApnSettings that are null. This should not occur.");
                }
            }
            cursor.close();
        }
        return currentApns;
    }

    /**
     * Gets ApnSettings Object containing all the parameters of that APN.
     * @return the preferred APN settings, or null if there are none
     */
    @Nullable
    public static ApnSettings getCurrentSelectedApn(Context context) {
        // Same selection as getCurrentApnsList, applied to the preferred-APN URI.
        Cursor apnSettingsCursor = getCursorForAPN(context, APN_PREFER_TABLE_URI, null, "current = 1", null, null);
        ApnSettings apnSettings = null;
        if (apnSettingsCursor != null) {
            Boolean hasPreferred = apnSettingsCursor.moveToFirst();
            Timber.i("Has preferred = %s", hasPreferred);
            if (hasPreferred) {
                // firstFromCursor moves to the first row again and converts it; the empty case was
                // already excluded above.
                apnSettings = ApnSettings.firstFromCursor(apnSettingsCursor);
            }
            apnSettingsCursor.close();
        }
        return apnSettings;
    }

    // -- Helper methods --

    @Nullable
    private static Cursor getCursorForAPN(@NonNull Context context, @NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                                          @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Any exception from query is logged and turned into null, so callers treat a failed query
        // like having no cursor.
        ContentResolver cr = context.getContentResolver();
        try {
            Cursor cursor;
            cursor = cr.query(uri, projection, selection, selectionArgs, sortOrder);
            return cursor;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
