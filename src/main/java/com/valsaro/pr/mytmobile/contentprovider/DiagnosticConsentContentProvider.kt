/*
 * Builds a one-row cursor of three consent flags for outside apps. getCursor reads the diagnostics
 * and issue assist states from OOBEPreferences and fills the personalized offers column with
 * false. It then ties the cursor to the requested uri so observers learn of changes.
 */
package com.valsaro.pr.mytmobile.contentprovider

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.preferences.shared.OOBEPreferences

/**
 * Diagnostic consent content provider
 *
 * Provides the diagnostic consent flags to external clients.
 */
internal object DiagnosticConsentContentProvider {

    const val TABLE = "diagnostic_consent"

    const val COLUMN_IS_ALLOWED_DEVICE_DATA_COLLECTION = "is_allowed_device_data_collection"
    const val COLUMN_IS_ALLOWED_ISSUE_ASSIST = "is_allowed_issue_assist"
    const val COLUMN_IS_ALLOWED_PERSONALIZED_OFFERS = "is_allowed_personalized_offers"

    /**
     * Order must match the add calls in getCursor: device data collection, issue assist, then
     * personalized offers.
     */
    private val columns = arrayOf(
        COLUMN_IS_ALLOWED_DEVICE_DATA_COLLECTION,
        COLUMN_IS_ALLOWED_ISSUE_ASSIST,
        COLUMN_IS_ALLOWED_PERSONALIZED_OFFERS
    )

    private val contentUri: Uri =
        Uri.parse("content://${TmoContentProvider.AUTHORITY}/$TABLE")

    @VisibleForTesting
    val CONTENT_URI: Uri
        get() = contentUri

    fun getCursor(context: Context, uri: Uri): Cursor {
        val oobePreferences = OOBEPreferences()
        val isDiagnosticsAllowed = oobePreferences.diagnosticsState
        // Logged as the location flag but written to the issue assist column.
        val isLocationServicesAllowed = oobePreferences.issueAssistState

        TmoLog.d("State, isDiagnosticAllowed: $isDiagnosticsAllowed, isLocationAllowed: $isLocationServicesAllowed, isOffersAllowed: false")
        return MatrixCursor(columns).also { cursor ->
            cursor.newRow()
                .add(isDiagnosticsAllowed)
                .add(isLocationServicesAllowed)
                // There is no such a preference for now, always set this flag as false
                .add(false)

            // Registers the uri so a change notified on it through the resolver reaches this
            // cursor's observers.
            cursor.setNotificationUri(context.contentResolver, uri)
        }
    }
}
