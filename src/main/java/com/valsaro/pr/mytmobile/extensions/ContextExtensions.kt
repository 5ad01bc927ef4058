/*
 * Extension properties and functions on Context that give short access to resources, raw files,
 * system services, permission checks, settings screens and toasts. Each call reads through the
 * Context it is given at that moment, so no results are cached. The one exception is the dataStore
 * delegate, which holds a preferences store that all callers share. getJsonFromRaw builds on
 * getStringFromRaw. The string-based getDrawable always falls back to a fixed drawable rather than
 * failing.
 */
package com.valsaro.pr.mytmobile.extensions

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.app.role.RoleManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.print.PrintManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.NonNull
import androidx.annotation.RawRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R

import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * preferencesDataStore must stay a top-level delegate so there is one store for this file name;
 * opening a second DataStore on the same file is an error.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "TMOAPP")

/**
 * The Boolean result of the platform call is dropped, so callers cannot tell whether the file was
 * removed.
 */
fun Context.deleteSharedPreferencesLegacy(sharedPreferencesName: String) {
    deleteSharedPreferences(sharedPreferencesName)
}

fun Context.getBoolean(@BoolRes resourceId: Int): Boolean {
    return resources.getBoolean(resourceId)
}

fun Context.getDimension(@DimenRes resourceId: Int): Float {
    return resources.getDimension(resourceId)
}

/**
 * ContextCompat resolves the color against this Context's theme before wrapping it, so the same
 * resource can give different colors in different contexts.
 */
fun Context.getColorDrawable(@ColorRes color: Int): ColorDrawable {
    return ColorDrawable(ContextCompat.getColor(this, color))
}

fun Context.getDrawableEx(@DrawableRes resourceId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resourceId)
}

// Looks up a drawable by name; falls back to the no-connection icon when it can't be found.
fun Context.getDrawable(@NonNull resourceName: String): Drawable? {
    try {
        // An empty name is only logged; the lookup below still runs, finds nothing and ends at the
        // fallback.
        if (resourceName.isEmpty()) {
            TmoLog.d("No resource name input. Please add resource name")
        }

        // getIdentifier returns 0 when nothing matches. The lookup uses the fixed package string,
        // not this Context's packageName.
        val resourceId =
            this.resources.getIdentifier(resourceName, "drawable", "com.valsaro.pr.mytmobile")
        if (resourceId != 0) {
            // A null from ContextCompat is returned as is; the fallback is not applied to it.
            return ContextCompat.getDrawable(this, resourceId)
        } else {
            TmoLog.d("Unable to find requested resource: $resourceName")
        }
    } catch (exception: Exception) {
        // Any exception from the lookup is logged and swallowed, so the caller gets the fallback
        // drawable.
        TmoLog.e(exception)
    }
    // Reached on an empty name, an unknown name, or an exception.
    return ContextCompat.getDrawable(this, R.drawable.ic_no_connection)
}

fun Context.getInteger(@IntegerRes resourceId: Int): Int {
    return resources.getInteger(resourceId)
}

/**
 * Reads the whole raw resource and decodes it as UTF-8. The buffer is sized from available(), with
 * at least one byte so that an empty resource still reaches the end of the stream.
 */
fun Context.getStringFromRaw(@RawRes resId: Int): String {
    val resource = resources.openRawResource(resId)
    val result = ByteArrayOutputStream()
    val buffer = ByteArray(resource.available().coerceAtLeast(1))

    var length = 0
    // length starts at 0, so the first write adds nothing. For a 10-byte resource: write 0, read
    // 10, write 10, read -1, and the loop exits.
    while (length != -1) {
        result.write(buffer, 0, length)
        length = resource.read(buffer)
    }

    return result.toString(StandardCharsets.UTF_8.name())
}

/**
 * Malformed text makes parsing throw, and jsonObject throws if the top-level value is not an
 * object, for example an array.
 */
fun Context.getJsonFromRaw(@RawRes resId: Int): JsonObject {
    return Json.parseToJsonElement(getStringFromRaw(resId)).jsonObject
}

fun Context.openSystemSettings() {
    // No FLAG_ACTIVITY_NEW_TASK is set, so this must be called with an Activity context; starting
    // it from another Context throws.
    val intent = Intent(Settings.ACTION_SETTINGS)
    this.startActivity(intent)
}

fun Context.openAppSetting() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // NEW_TASK lets this run from any Context, including an application or service context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data = Uri.fromParts("package", "com.valsaro.pr.mytmobile", null)
    }
    this.startActivity(intent)
}

/**
 * These are pixel sizes from the current resources and change with configuration, for example
 * rotation.
 */
val Context.displayWidth get() = this.resources.displayMetrics.widthPixels
val Context.displayHeight get() = this.resources.displayMetrics.heightPixels
/**
 * Each getter looks the service up again on every access. If the service is missing, the non-null
 * cast throws.
 */
val Context.connectivityManager: ConnectivityManager get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
val Context.telephonyManager: TelephonyManager get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
val Context.notificationManager: NotificationManager get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
val Context.printManager: PrintManager get() = getSystemService(Context.PRINT_SERVICE) as PrintManager
val Context.inputMethodManager: InputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
val Context.accessibilityManager: AccessibilityManager get() = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
val Context.alarmManager: AlarmManager get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager
val Context.jobScheduler: JobScheduler get() = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
val Context.powerManager: PowerManager get() = getSystemService(Context.POWER_SERVICE) as PowerManager
val Context.locationManager: LocationManager get() = getSystemService(Context.LOCATION_SERVICE) as LocationManager
val Context.downloadManager: DownloadManager get() = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
val Context.activityManager: ActivityManager get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
val Context.clipboardManager: ClipboardManager get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

/**
 * RoleManager exists only from Android Q, and the annotation makes lint flag calls on older
 * levels.
 */
@get:RequiresApi(Build.VERSION_CODES.Q)
val Context.roleManager: RoleManager get() = getSystemService(Context.ROLE_SERVICE) as RoleManager
val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)
val Context.displayMetrics: DisplayMetrics get() = resources.displayMetrics
/**
 * The grant state is checked on every access, so it reflects changes the user makes while the app
 * runs.
 */
val Context.readPhoneStatePermissionGranted: Boolean get() = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
val Context.outgoingCallPermissionGranted: Boolean get() = ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS) == PackageManager.PERMISSION_GRANTED

/**
 * Displays a toast.
 *
 * @Param message : The message to display in the toast.
 * @Param messageRes : The string resource ID of the message to display in the toast.
 * @Param isDebugOnly : If true, the toast is not displayed.
 * @Param isShort : If true, displays the toast for a short time. If false, displays for a longer time.
 */
fun Context.showToast(
    message: String? = null,
    messageRes: Int? = null,
    isDebugOnly: Boolean = true,
    isShort: Boolean = false
) {
    // With the default isDebugOnly = true nothing is shown. message wins over messageRes, and if
    // both are null nothing happens. Posting to the main looper lets this be called from any
    // thread.
    if (!isDebugOnly) {
        (message ?: messageRes?.let(::getString))?.let { newMessage ->
            Handler(Looper.getMainLooper()).post {
                // The default isShort = false gives LENGTH_LONG.
                Toast.makeText(this, newMessage, if (!isShort) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
                TmoLog.d("Display Toast with message: $newMessage")
            }
        }
    }
}
