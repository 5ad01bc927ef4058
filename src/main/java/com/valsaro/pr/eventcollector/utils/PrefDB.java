/*
 * Static helpers that write and read long values in one private SharedPreferences file, keyed by
 * the caller's names.
 */
package com.valsaro.pr.eventcollector.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class PrefDB
{
	public static void saveLong( Context context, String keyName, long value ) {
		SharedPreferences preferences = context.getSharedPreferences( "com.valsaro.connection_sdk.preferences_db", Context.MODE_PRIVATE );
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong( keyName, value );
		// apply() saves asynchronously and returns at once; reads made right after still see the
		// new value.
		editor.apply();
	}

	/**
	 * Returns -1 for a null context or a missing key, which cannot be told apart from a stored -1.
	 */
	public static long getLong( Context context, @NonNull String keyName ) {
		if ( context != null ) {
			SharedPreferences preferences = context.getSharedPreferences( "com.valsaro.connection_sdk.preferences_db", Context.MODE_PRIVATE );
			return preferences.getLong( keyName, -1L );
		}
		return -1L;
	}

	/**
	 * The caller's default replaces -1 in both fallback cases.
	 */
	public static long getLong( Context context, @NonNull String keyName, long defaultValue ) {
		if ( context != null ) {
			SharedPreferences preferences = context.getSharedPreferences( "com.valsaro.connection_sdk.preferences_db", Context.MODE_PRIVATE );
			return preferences.getLong( keyName, defaultValue );
		}
		return defaultValue;
	}

}
