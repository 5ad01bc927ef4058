/*
 * Static helpers that delete a named database or shared-preferences file through the given
 * Context.
 */
package com.valsaro.pr.mytmobile.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public class TmoFileCleaner {
    public static void removeDatabase(@NonNull final Context context, @NonNull final String databaseName) {
        context.deleteDatabase(databaseName);
    }

    public static void removeSharedPreferences(@NonNull final Context context, @NonNull final String name) {
        // deleteSharedPreferences exists only from API 24 (N); older devices instead clear every
        // key, so an empty preferences file remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences(name);
        } else {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
