/*
 * Builds picture-in-picture call controls and routes their taps back into the app.
 * addQuararaActions turns the call state into RemoteActions. Each one wraps an immutable broadcast
 * PendingIntent that is restricted to this package and carries the dialog id as an extra.
 * registerForQuararaActions registers a QuararaActionReceiver for those same action strings,
 * together with a listener. A separate close-silently broadcast pairs closeQuararaActivitySilently
 * with registerOnCloseQuararaEvent. Both registration helpers return null instead of throwing when
 * registration fails.
 */
@file:JvmName("QuararaUtils")

package com.evdedex.infra.messaging_ui.utils.quarara

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import quarara.receiver.QuararaActionReceiver
import com.evdedex.infra.messaging_ui.R
import kotlin.math.abs

/**
 * Shared by every registerActionReceiver call. It matches the four control actions sent by the
 * PendingIntents but not the close-silently action, which has its own filter.
 */
private val actionFilter = IntentFilter(ACTION_FLIP_CAMERA).apply {
    addAction(ACTION_END_CALL)
    addAction(ACTION_MUTE_MIC)
    addAction(ACTION_MUTE_VIDEO)
}

@RequiresApi(Build.VERSION_CODES.O)
internal fun PictureInPictureParams.Builder.addQuararaActions(
    context: Context,
    dialogID: String,
    isVideoCall: Boolean,
    isVoiceEnabled: Boolean
): PictureInPictureParams.Builder {
    // End-call and mic are added first, so they stay ahead of the camera actions when the list is
    // trimmed.
    val actions = mutableListOf(
        context.createRemoteAction(
            iconRes = R.drawable.lp_quarara_end_call,
            titleRes = R.string.lp_quarara_end_call,
            contentDescriptionRes = R.string.lp_quarara_end_call,
            action = ACTION_END_CALL,
            dialogId = dialogID
        ),
        context.createMicToggleAction(dialogID, isVoiceEnabled)
    )

    if (isVideoCall) {
        actions += context.createRemoteAction(
            titleRes = R.string.lp_quarara_change_camera,
            iconRes = R.drawable.lp_quarara_camera_switch_icon,
            contentDescriptionRes = R.string.lp_quarara_change_camera,
            action = ACTION_FLIP_CAMERA,
            dialogId = dialogID
        )
        actions += context.createRemoteAction(
            titleRes = R.string.lp_quarara_camera_off,
            iconRes = R.drawable.lp_quarara_camera_off_icon,
            contentDescriptionRes = R.string.lp_quarara_camera_off,
            action = ACTION_MUTE_VIDEO,
            dialogId = dialogID
        )
    }

    // Keeps actions in order up to the Activity's maxNumPictureInPictureActions, and a
    // non-Activity context keeps them all. For example, a video call builds four actions, and a
    // limit of 3 drops only camera-off.
    return setActions(actions.take((context as? Activity)?.maxNumPictureInPictureActions ?: actions.size))
}

internal fun Context.isPictureInPictureSupported() =
    packageManager.hasSystemFeature(FEATURE_PICTURE_IN_PICTURE)

private fun Context.createMicToggleAction(dialogID: String, isEnabled: Boolean): RemoteAction {
    // The title, description and icon follow the current mic state: enabled gives the mic-on set
    // and disabled gives the mic-off set, all under the same ACTION_MUTE_MIC.
    val (micResIDTitle, micResContentDescription, drawableResID) = when {
        isEnabled -> Triple(
            R.string.lp_quarara_mic_on,
            R.string.lp_quarara_mic_on,
            R.drawable.lp_quarara_mic_on_icon
        )
        else -> Triple(
            R.string.lp_quarara_mic_off,
            R.string.lp_quarara_mic_off,
            R.drawable.lp_quarara_mic_off_icon
        )
    }

    return createRemoteAction(
        titleRes = micResIDTitle,
        contentDescriptionRes = micResContentDescription,
        iconRes = drawableResID,
        action = ACTION_MUTE_MIC,
        dialogId = dialogID
    )
}

private fun Context.createRemoteAction(
    @DrawableRes iconRes: Int, @StringRes titleRes: Int, @StringRes contentDescriptionRes: Int,
    action: String, dialogId: String
): RemoteAction {
    // Adds the two hashes as Long so the sum cannot overflow, then truncates to Int. Each
    // dialog/action pair thus usually gets its own request code, so FLAG_UPDATE_CURRENT on one
    // action does not overwrite another action's PendingIntent.
    val requestCode = (dialogId.hashCode().toLong() + action.hashCode()).toInt()
    val broadcastIntent = Intent(action)
        .setPackage(packageName)
        .putExtra("dialog.id", dialogId)

    val pendingIntent = PendingIntent.getBroadcast(
        /* context = */ this,
        /* requestCode = */ abs(requestCode),
        /* intent = */ broadcastIntent,
        /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
    )
    return RemoteAction(
        /* icon = */ Icon.createWithResource(this, iconRes),
        /* title = */ getString(titleRes),
        /* contentDescription = */ getString(contentDescriptionRes),
        /* actionIntent = */ pendingIntent
    )
}

/**
 * The receiver is returned only when registration succeeded; an exception thrown while registering
 * yields null.
 */
internal fun Context.registerForQuararaActions(onQuararaActionListener: OnQuararaActionListener): BroadcastReceiver? =
    QuararaActionReceiver(onQuararaActionListener)
        .runCatching {
            registerActionReceiver(this)
            this
        }.getOrNull()

private fun Context.registerActionReceiver(broadcastReceiver: BroadcastReceiver) {
    // From API 33 the receiver is registered as not exported, so only this app's broadcasts reach
    // it. Older versions use the two-argument overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        registerReceiver(broadcastReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED)
    else
        registerReceiver(broadcastReceiver, actionFilter)
}

/**
 * Reaches receivers from registerOnCloseQuararaEvent in this package only.
 */
fun Context.closeQuararaActivitySilently() = sendBroadcast(
    Intent(ACTION_CLOSE_SILENTLY)
        .setPackage(packageName)
)

@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerOnCloseQuararaEvent(block: () -> Unit): BroadcastReceiver? =
    runCatching {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                block()
            }
        }.also {
            // Unlike registerActionReceiver, this passes RECEIVER_NOT_EXPORTED on every version.
            // Each received intent runs block, whatever its extras.
            registerReceiver(it, IntentFilter(ACTION_CLOSE_SILENTLY), Context.RECEIVER_NOT_EXPORTED)
        }
    }.getOrNull()

/**
 * These strings are both set on the broadcast intents and matched by the filters, so a change here
 * applies to both sides at once.
 */
private const val ACTION_END_CALL = "action.end_call"
private const val ACTION_MUTE_MIC = "action.mute_mic"
private const val ACTION_MUTE_VIDEO = "action.mute_video"
private const val ACTION_FLIP_CAMERA = "action.flip_camera"
private const val ACTION_CLOSE_SILENTLY = "action.close_silently"
