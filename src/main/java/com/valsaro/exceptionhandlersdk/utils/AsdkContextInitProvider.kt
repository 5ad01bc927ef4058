package com.valsaro.exceptionhandlersdk.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Sets [AsdkContextProvider]'s context at process start, before the application's code runs: the
 * SDK's preferences (ASDKPrefs, RasPrefs) read that context, and the app asks for the session state
 * before the SDK's entry point is built. Every data operation is a no-op.
 */
class AsdkContextInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        context?.let { AsdkContextProvider.initializeContextIfNeeded(it) }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
