/*
 * Routes read queries from outside apps to one of two cursor builders by the uri's table path. The
 * UriMatcher is filled when the provider is constructed, with the diagnostic consent and DAT
 * tables under AUTHORITY. query checks the context, reports the uri to Crashlytics as a non-fatal
 * exception, matches it and returns the chosen cursor. Insert, update, delete and getType change
 * nothing and return null or zero.
 */
package com.valsaro.pr.mytmobile.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.pr.androidcommon.log.TmoLog
import org.koin.core.component.KoinComponent

/**
 * General content provider
 *
 * Receives calls from external clients and delegates them
 * to the internal content provider implementations.
 */

class TmoContentProvider : ContentProvider(), KoinComponent {

    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    /**
     * Runs at construction, so both routes exist before any query arrives.
     */
    init {
        uriMatcher.addURI(
            AUTHORITY,
            DiagnosticConsentContentProvider.TABLE,
            DATA_CONSENT_CONTENT_PROVIDER
        )
        uriMatcher.addURI(AUTHORITY, DatContentProvider.TABLE, DAT_CONTENT_PROVIDER)
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The consent cursor needs the context's content resolver, so a missing context ends the
        // query with null.
        val context = context ?: run {
            TmoLog.e("<ContentProvider>  Query failed. Context is null")
            return null
        }
        FirebaseCrashlytics.getInstance().recordException(Exception("Query api uri:${uri}"))

        val cursor = when (uriMatcher.match(uri)) {
            DATA_CONSENT_CONTENT_PROVIDER -> {
                TmoLog.d("<ContentProvider>  Query diagnostic consent flags. Uri: $uri")
                DiagnosticConsentContentProvider.getCursor(context, uri)
            }
            DAT_CONTENT_PROVIDER -> {
                TmoLog.d("<ContentProvider>  Query DAT Token. Uri: $uri")
                DatContentProvider.getDatCursor()
            }
            else -> {
                TmoLog.e("<ContentProvider>  Invalid Uri: $uri")
                // Any other path, including the bare authority, throws rather than returning null.
                throw IllegalArgumentException("<ContentProvider> Unknown URI: $uri")
            }
        }

        return cursor
    }

    companion object {
        const val CONTENT_SCHEME = "content://"
        const val AUTHORITY = "com.valsaro.pr.mytmobile.contentprovider"
        /**
         * Match codes only need to differ from each other and from UriMatcher.NO_MATCH.
         */
        private const val DATA_CONSENT_CONTENT_PROVIDER = 1
        private const val DAT_CONTENT_PROVIDER = 2
    }
}
