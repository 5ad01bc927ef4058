package com.valsaro.pr.mytmobile.appindex

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.annotation.VisibleForTesting
import androidx.core.graphics.drawable.IconCompat
import androidx.slice.Slice
import androidx.slice.SliceProvider
import androidx.slice.builders.HeaderBuilderDsl
import androidx.slice.builders.ListBuilder
import androidx.slice.builders.ListBuilderDsl
import androidx.slice.builders.RowBuilderDsl
import androidx.slice.builders.SliceAction

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.deeplink.DeeplinkActivity

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.KoinComponent

/*
APPIndexing Slice URI and createActivityAction will include Deeplinking and we
can reuse any deeplinking link of app indexing support registered earlier in AppIndexManager.

FLOW:
1.  onCreateSliceProvider - slice provider called to initiate
2.  onBindSlice - onBindSlice called & slice called with URI
3.  bindTheSlice - retrieve appIndexable based on URI & handle if it is not found
4.  genericSlice & errorSlice - build and return a generic slice
5.  createActivityAction & getActionIcon - Accents the slice row item actions
6.  onSlicePinned & onSliceUnpinned - slice pinned/unpinned events
 */
@ExperimentalCoroutinesApi
@FlowPreview
@SuppressLint("Slices")
@Suppress("DEPRECATION")
class TmoSliceProvider : SliceProvider(), KoinComponent {

    @VisibleForTesting
    fun bindTheSlice(uri: Uri): Slice {
        // retrieve appIndexable based on URI & handle if it is not found
        val con: Context = (context ?: KoinStatic.appContext)!!

        // Resolved from the Koin scope only on first `.value`. The lazy lives just for this call,
        // so each bind fetches the manager again.
        val appIndexManager: Lazy<AppIndexManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoinScope().get<AppIndexManager>()
        }

        var targetSliceUri = uri
        var appIndexable = appIndexManager.value.getAppIndexableBasedOnSliceUri(targetSliceUri)
        if (appIndexable == null) {
            // fallback to billpay slice uri and return the slice
            TmoLog.e("<AppIndexing> appIndexable not found. returned billpay slice ")
            // Any unknown URI falls back to the chrome_bill slice. If that also has no indexable,
            // the error slice is built for this fallback URI, not the requested one.
            targetSliceUri = Uri.parse("content://com.valsaro.pr.mytmobile/chrome_bill")
            appIndexable = appIndexManager.value.getAppIndexableBasedOnSliceUri(targetSliceUri)
        }
        // appIndexable found, return slice
        if (appIndexable != null) {
            // Only chrome_bill rows get the money icon. Null makes getActionIcon use the default
            // ic_magenta_t icon. The match ignores case, so ".../CHROME_BILL" also qualifies.
            val actionIconId = if (targetSliceUri.lastPathSegment.equals("chrome_bill", ignoreCase = true)) R.drawable.ic_money else null
            return genericSlice(con, targetSliceUri, appIndexable.title, appIndexable.subtitle, appIndexable.rows, actionIconId)
        }

        // if URI is wrong or for missing index, return the error slice.
        TmoLog.e("<AppIndexing> SliceURI $targetSliceUri not found. returning error slice ")
        return errorSlice(con, targetSliceUri)
    }

    /**
     * Creates the slice action with intent for url type (deeplink).
     */
    @VisibleForTesting
    fun createActivityAction(con: Context, sliceUri: Uri, actionDrawableId: Int?): SliceAction {
        // The slice URI is passed as the data of a VIEW intent to DeeplinkActivity, so a tap goes
        // through the normal deeplink routing.
        val intent = Intent(KoinStatic.appContext, DeeplinkActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = sliceUri
        // PendingIntents with request code 0 and equal intents (same action, component and data)
        // are one entry, which every row of the slice shares.
        // FLAG_IMMUTABLE stops the slice host from filling in or changing the intent.
        val actionPedingIntent = PendingIntent.getActivity(con, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        return SliceAction.create(actionPedingIntent, getActionIcon(actionDrawableId), ListBuilder.ICON_IMAGE, "T-Mobile")
    }

    @VisibleForTesting
    fun errorSlice(con: Context, sliceUri: Uri): Slice {
        // With an INFINITY time-to-live the content is never marked stale by the host.
        val listBuilder = ListBuilderDsl(con, sliceUri, ListBuilder.INFINITY)
        val rowBuilder = RowBuilderDsl()
        rowBuilder.setPrimaryAction(createActivityAction(con, sliceUri, null))
        rowBuilder.setTitle("T-Mobile")
        listBuilder.addRow(rowBuilder)

        return listBuilder.build()
    }

    /**
     * Process and return a holder slice.
     */
    @VisibleForTesting
    fun genericSlice(con: Context, sliceUri: Uri, headerTitle: String?, headerSubtitle: String?, rowMap: List<AppIndexableRow>? = null, actionDrawableId: Int? = null): Slice {

        val whiteTextSpan = ForegroundColorSpan(con.getColor(R.color.magenta))

        val sliceBuilder = ListBuilderDsl(con, sliceUri, ListBuilder.INFINITY)
        // The header is added only when title or subtitle has text, so rows-only slices carry no
        // empty header.
        if (sliceHeaderRequired(headerTitle, headerSubtitle)) {
            val headerBuilder = HeaderBuilderDsl()
            getDisplayField(headerTitle)?.let {
                headerBuilder.setTitle(it)
            }
            getDisplayField(headerSubtitle)?.let {
                headerBuilder.setSubtitle(it)
            }

            // Header content description
            getContentDescription(headerTitle, headerSubtitle)?.let {
                headerBuilder.setContentDescription(it)
            }

            sliceBuilder.setHeader(headerBuilder)
        }

        sliceBuilder.setAccentColor(con.getColor(R.color.magenta))

        // A null rowMap gives a header-only slice. Rows failing isAppIndexableRowSane are skipped
        // without logging.
        rowMap?.forEach { indexedRow ->
            if (indexedRow.isAppIndexableRowSane()) {
                sliceBuilder.setAccentColor(con.getColor(R.color.magenta))
                val rowBuilder = RowBuilderDsl()
                rowBuilder.setPrimaryAction(createActivityAction(con, sliceUri, actionDrawableId))
                getDisplayField(indexedRow.title)?.let {
                    val ss = SpannableString(it)
                    // The span covers the whole title, from 0 to length. EXCLUSIVE_EXCLUSIVE keeps
                    // text inserted at either edge uncolored.
                    ss.setSpan(whiteTextSpan, 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    rowBuilder.setTitle(ss)
                }
                getDisplayField(indexedRow.subtitle)?.let {
                    rowBuilder.setSubtitle(it)
                }

                // Row content description
                getContentDescription(indexedRow.title, indexedRow.subtitle)?.let {
                    rowBuilder.setContentDescription(it)
                }
                rowBuilder.addEndItem(getActionIcon(actionDrawableId), ListBuilder.ICON_IMAGE)
                sliceBuilder.addRow(rowBuilder)
            }
        }
        return sliceBuilder.build()
    }

    @VisibleForTesting
    fun getActionIcon(actionDrawableId: Int? = null): IconCompat {
        // Any non-null id is used as given. The default icon applies only when no id is passed.
        var icon: IconCompat? = actionDrawableId?.let { IconCompat.createWithResource(KoinStatic.appContext, it) }
        if (icon == null) {
            icon = IconCompat.createWithResource(KoinStatic.appContext, R.drawable.ic_magenta_t)
        }
        return icon
    }

    @VisibleForTesting
    fun getContentDescription(key: String?, value: String?): String? {
        return when {
            // Examples: ("Pay", "Bill") gives "Pay Bill", ("", "Bill") gives "Bill", ("Pay", null)
            // gives "Pay", and (null, "") gives null.
            !key.isNullOrEmpty() && !value.isNullOrEmpty() -> {
                "$key $value"
            }
            key.isNullOrEmpty() -> {
                if (!value.isNullOrEmpty()) value else null
            }
            else -> {
                key
            }
        }
    }

    @VisibleForTesting
    fun getDisplayField(field: String?): String? {
        // An empty string counts as absent, so builders are never handed "".
        return if (field.isNullOrEmpty()) {
            null
        } else {
            field
        }
    }

    @VisibleForTesting
    fun sliceHeaderRequired(title: String?, subtitle: String?): Boolean {
        // True when at least one of the two has text.
        return !(title.isNullOrEmpty() && subtitle.isNullOrEmpty())
    }

    /**
     * Instantiate any required objects. Return true if the provider was successfully created, false otherwise.
     */
    override fun onCreateSliceProvider(): Boolean {
        // No operation at the moment
        return true
    }

    /**
     * Called when the SliceProvider needs to return a Slice for the given Uri.
     * Do not do any heavy work in this API, but return a slice quickly.
     */
    override fun onBindSlice(sliceUri: Uri): Slice {
        TmoLog.d("<AppIndexing> onBindSlice $sliceUri")
        return bindTheSlice(sliceUri)
    }

    override fun onSlicePinned(sliceUri: Uri) {
        TmoLog.d("<AppIndexing> slice pinned $sliceUri")
    }

    override fun onSliceUnpinned(sliceUri: Uri) {
        TmoLog.d("<AppIndexing> slice un-pinned $sliceUri")
    }
}
