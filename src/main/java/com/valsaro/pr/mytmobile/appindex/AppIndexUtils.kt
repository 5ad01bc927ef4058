/*
 * Reports user views and assistant fulfilment actions to Firebase App Indexing, and grants slice
 * access to devices' voice interaction service and a sample slice viewer. notifyAppIndexingAction
 * takes a tapped AppIndexable and chooses between ending an assistant action with a completed
 * status and ending a plain view action. Every Firebase and SliceManager call goes through
 * KoinStatic.appContext, so that context must be ready first. notifyActionStart and
 * notifyAppIndexingStartAction have end counterparts that build the same action from the same name
 * and web.
 */
package com.valsaro.pr.mytmobile.appindex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.service.voice.VoiceInteractionService
import androidx.annotation.VisibleForTesting
import androidx.slice.SliceManager
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.Actions
import com.google.firebase.appindexing.builders.AssistActionBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.di.KoinStatic

object AppIndexUtils {

    const val ACTION_TOKEN_EXTRA = "actions.fulfillment.extra.ACTION_TOKEN"

    const val SCHEME_DEEPLINK = "tmoapp://"

    const val QUERY_PARAM_SLICE_ACTION = "?ref=googandslc"

    private const val SLICE_AUTHORITY = "com.valsaro.pr.mytmobile"

    const val GOOGLE_SAMPLE_SLICEVIEWER_PACKAGE = "com.example.android.sliceviewer"

    val SLICE_URL = "content://$SLICE_AUTHORITY/"

    /**
     * The token from the intent wins; only when it is null is one parsed from the link's query.
     * For example, a null intent token and the query "token=abc" give "abc", so the assistant
     * action ends as completed.
     */
    @JvmStatic fun notifyAppIndexingAction(linkUri: Uri, userTappedIndexable: AppIndexable, actionTokenFromIntent: String?) {

        TmoLog.d("<AppIndexing> assistant fulfilment action token %s", actionTokenFromIntent ?: "action token was null")

        val actionToken = actionTokenFromIntent ?: getActionTokenFromUri(linkUri)
        val title = userTappedIndexable.title
        val web = userTappedIndexable.web

        // Both the reported name and URL are needed, so nothing is reported when either is null or
        // empty.
        if (title.isNullOrEmpty() || web.isNullOrEmpty()) {
            return
        }

        if (!actionToken.isNullOrEmpty()) {
            notifyActionStatus(actionToken, "http://schema.org/CompletedActionStatus", title, web)
            TmoLog.d("<AppIndexing> assistant action complete %s", linkUri.toString())
        } else {
            notifyAppIndexingEndAction(title, web)
            TmoLog.d("<AppIndexing> app-indexing action %s", linkUri.toString())
        }
    }

    /**
     * Only builds the view action, with upload enabled; nothing is reported here.
     */
    fun appLinkUserAction(name: String, web: String): Action {
        return Action.Builder(Action.Builder.VIEW_ACTION)
            .setObject(name, web)
            .setMetadata(Action.Metadata.Builder().setUpload(true))
            .build()
    }

    /**
     * Returns the package of the first service answering the voice interaction interface, in the
     * order PackageManager lists them, or null when none resolves.
     */
    @VisibleForTesting fun getGoogleAssistantPackage(context: Context): String? {
        val pm = context.packageManager
        val assistActionPickerIntent = Intent(VoiceInteractionService.SERVICE_INTERFACE)

        val resolveInfo = pm.queryIntentServices(assistActionPickerIntent, 0)

        return if (resolveInfo.isEmpty()) {
            null
        } else resolveInfo[0].serviceInfo.packageName
    }

    /**
     * The grant covers the bare content URI of the slice authority. Each grant has its own try
     * block, so a failure for the assistant still lets the slice viewer grant run.
     */
    fun grantSlicePermissions() {
        val uri = Uri.Builder().scheme("content")
            .authority(SLICE_AUTHORITY)
            .build()

        try {
            val googleAssistantPackage = getGoogleAssistantPackage(KoinStatic.appContext)
            TmoLog.d("<AppIndexing> grantSlicePermissions to assistantPackage: $googleAssistantPackage")
            if (googleAssistantPackage.isNullOrEmpty()) {
                TmoLog.d("<AppIndexing> GoogleAssistant Package not found on this device.")
            } else {
                SliceManager.getInstance(KoinStatic.appContext).grantSlicePermission(googleAssistantPackage, uri)
            }
        } catch (e: Exception) {
            TmoLog.e("<AppIndexing> grantSlicePermissions GoogleAssistant exception: " + e.message)
        }

        try {
            TmoLog.d("<AppIndexing> grantSlicePermissions to SliceViewer app: $GOOGLE_SAMPLE_SLICEVIEWER_PACKAGE")
            SliceManager.getInstance(KoinStatic.appContext).grantSlicePermission(GOOGLE_SAMPLE_SLICEVIEWER_PACKAGE, uri)
        } catch (e: Exception) {
            TmoLog.e("<AppIndexing> grantSlicePermissions SliceViewer exception: " + e.message)
        }

    }

    // The token is the value after the first "=" in the query
    fun getActionTokenFromUri(linkUri: Uri): String? {
        // For "a=b" this gives "b". For "a=" it gives an empty string, which becomes null. A query
        // with no "=" is returned whole.
        var token = linkUri.query
        if (token != null && token.contains("=")) {
            token = token.split("=")[1]
        }
        return if (token.isNullOrEmpty()) null else token
    }

    /**
     * A null token reports nothing. Otherwise an action is started with an active status.
     */
    fun notifyActionStart(actionToken: String?, name: String, web: String) {

        if (actionToken == null) {
            return
        }

        val action = AssistActionBuilder()
            .setActionToken(actionToken)
            .setActionStatus("http://schema.org/ActiveActionStatus")
            .setObject(name, web)
            .setMetadata(Action.Metadata.Builder().setUpload(true))
            .build()

        FirebaseUserActions.getInstance(KoinStatic.appContext).start(action)
    }

    /**
     * Same as notifyActionStart, except that it ends the action and takes its status from the
     * caller.
     */
    fun notifyActionStatus(actionToken: String?, actionStatus: String, name: String, web: String) {

        if (actionToken == null) {
            return
        }

        val action = AssistActionBuilder()
            .setActionToken(actionToken)
            .setActionStatus(actionStatus)
            .setObject(name, web)
            .setMetadata(Action.Metadata.Builder().setUpload(true))
            .build()

        FirebaseUserActions.getInstance(KoinStatic.appContext).end(action)
    }


    fun notifyAppIndexingEndAction(name: String, web: String) {
        FirebaseUserActions.getInstance(KoinStatic.appContext).end(Actions.newView(name, web))
    }

    fun notifyAppIndexingStartAction(name: String, web: String) {
        FirebaseUserActions.getInstance(KoinStatic.appContext).start(Actions.newView(name, web))
    }
}
