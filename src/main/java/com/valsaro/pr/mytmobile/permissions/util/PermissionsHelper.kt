/*
 * Checks and requests Android runtime permissions. Checks go through isPermissionGranted against
 * the application context, so they need no activity. Requests go through
 * requestPermissionForActivity, which registers a RequestPermission contract under a string key
 * and launches it at once. Each request method first checks the permission. Location and storage
 * return early by broadcasting true through BusEventsPermissions, while the outgoing-call path
 * stores, reports and toasts directly. Otherwise the matching callback object delivers the result
 * later by the same route.
 */
package com.valsaro.pr.mytmobile.permissions.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.preauthentication.PreAuthenticationController
import com.valsaro.pr.mytmobile.preauthentication.config.PreAuthenticationConfig
import com.valsaro.pr.mytmobile.sharedpreferences.PreAuthPreferences

class PermissionsHelper {
    companion object {
        @JvmField
        val PERMISSION_PHONE = arrayOf(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS
        )

        /**
         * Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false; every
         * call logs the outcome.
         */
        fun isPermissionGranted(permission: String): Boolean {
            val isGranted: Boolean = ContextCompat.checkSelfPermission(
                TMobileApplication.tmoapp,
                permission
            ) == PackageManager.PERMISSION_GRANTED
            TmoLog.d("<Permissions> is $permission granted: $isGranted")
            return isGranted
        }

        // The request code is used as the key in the activity's result registry
        fun requestPermissionForActivity(
            activity: AppCompatActivity,
            permission: String,
            requestCode: String,
            callback: ActivityResultCallback<Boolean>
        ) {
            val launcher = activity.activityResultRegistry.register(
                requestCode,
                ActivityResultContracts.RequestPermission(),
                callback
            )
            // The system dialog is launched straight after registration, and the callback runs
            // once the user answers.
            launcher.launch(permission)
        }

        @JvmStatic
        fun hasCameraPermission(): Boolean =
            isPermissionGranted(Manifest.permission.CAMERA)

        /**
         * Only ACCESS_FINE_LOCATION is checked, so holding coarse location alone counts as not
         * granted.
         */
        @JvmStatic
        fun hasLocationPermission(): Boolean =
            isPermissionGranted(
                Manifest.permission.ACCESS_FINE_LOCATION
            )

        @JvmStatic
        fun hasProcessOutgoingCallPermission(): Boolean =
            isPermissionGranted(Manifest.permission.PROCESS_OUTGOING_CALLS)

        fun hasReadPhoneStatePermission(): Boolean =
            isPermissionGranted(Manifest.permission.READ_PHONE_STATE)


        /**
         * Both storage request methods rely on this WRITE_EXTERNAL_STORAGE check.
         */
        @JvmStatic
        fun hasStoragePermission(): Boolean =
            isPermissionGranted(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        @JvmStatic
        fun requestLocationPermission(activity: Activity?) {
            // If the permission is already granted, listeners get a true event at once and no
            // dialog appears, so subscribers handle one event shape either way.
            if (hasLocationPermission()) {
                BusEventsPermissions.sendLocationPermissionResult(true)
                return
            }
            // With a null activity, nothing is requested and no event is sent. A non-null activity
            // must be an AppCompatActivity, or the cast throws ClassCastException.
            activity?.let {
                requestPermissionForActivity(
                    activity as AppCompatActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    "4444",
                    LocationPermissionCallback
                )
            }
        }


        @JvmStatic
        fun requestProcessOutgoingCallPermission(activity: Activity?) {
            // Unlike the location and storage methods, this one checks the activity before the
            // permission and logs a null activity instead of ignoring it.
            activity?.let {
                // Already granted: stores and reports true, then toasts, which is the reverse of
                // PermissionToastCallback, where the toast comes first.
                if (hasProcessOutgoingCallPermission()) {
                    PreAuthPreferences().setPreAuthLocalPermissionState(true)
                    PreAuthenticationController.reportPermissionState(activity, true)
                    Toast.makeText(
                        activity,
                        PreAuthenticationConfig.getPermissionSuccessToast(activity),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Each request method passes its own key, so this registration does not share
                    // a registry entry with the location or storage requests.
                    requestPermissionForActivity(
                        activity as AppCompatActivity,
                        Manifest.permission.PROCESS_OUTGOING_CALLS,
                        "1111",
                        PermissionToastCallback(activity)
                    )
                }
            } ?: TmoLog.d("<PreAuthentication> cannot request permission, activity was null")
        }

        @JvmStatic
        fun requestStoragePermissionForExternalStorage(activity: Activity?) {
            // Already granted: listeners of the external-storage event get true at once and no
            // dialog appears.
            if (hasStoragePermission()) {
                BusEventsPermissions.sendExternalStoragePermissionResult(true)
                return
            }
            activity?.let {
                requestPermissionForActivity(
                    activity as AppCompatActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "2222",
                    ExternalStoragePermissionCallback
                )
            }
        }

        @JvmStatic
        fun requestStoragePermissionForFileChooser(activity: Activity?) {
            // Uses the same permission and check as the external-storage method; only the event
            // name and key differ, so neither flow triggers the other's listeners.
            if (hasStoragePermission()) {
                BusEventsPermissions.sendFileChooserPermissionResult(true)
                return
            }
            activity?.let {
                requestPermissionForActivity(
                    activity as AppCompatActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "3333",
                    FileChooserPermissionCallback
                )
            }
        }
    }
}
