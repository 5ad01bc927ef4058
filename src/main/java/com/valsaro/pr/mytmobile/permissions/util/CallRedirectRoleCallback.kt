/*
 * Handles the answer to the call-redirection role request from RolePermissions. It shows a success
 * or error toast with text from PreAuthenticationConfig, then saves the flag in PreAuthPreferences
 * and reports it to PreAuthenticationController. The held activity serves as the context for both
 * the toast and the report.
 */
package com.valsaro.pr.mytmobile.permissions.util

import android.app.Activity
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback

import com.valsaro.pr.mytmobile.preauthentication.PreAuthenticationController
import com.valsaro.pr.mytmobile.preauthentication.config.PreAuthenticationConfig
import com.valsaro.pr.mytmobile.sharedpreferences.PreAuthPreferences

class CallRedirectRoleCallback(private val activity: Activity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            Toast.makeText(
                activity,
                PreAuthenticationConfig.getPermissionSuccessToast(activity),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                activity,
                PreAuthenticationConfig.getPermissionErrorToast(activity),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Both branches reach this line, so a denial is stored and reported as false, after its
        // toast, rather than skipped.
        PreAuthPreferences().setPreAuthLocalPermissionState(isGranted)
        PreAuthenticationController.reportPermissionState(activity, isGranted)
    }
}
