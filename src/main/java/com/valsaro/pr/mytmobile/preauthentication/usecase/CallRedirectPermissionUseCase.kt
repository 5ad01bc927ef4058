/*
 * Requests the call-redirection role on Android 10 and later and records the outcome. If the app
 * already holds the role, the local permission is stored as granted and tracked immediately.
 * Otherwise a role-request activity is launched through the activity's result registry, and its
 * result goes to onRoleResult. That starts a coroutine which shows a localized toast from the
 * loaded config and then stores the local permission flag and sends analytics. Each recorded
 * outcome sends two page views, one for the system result and then one for the local result.
 */
package com.valsaro.pr.mytmobile.preauthentication.usecase

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContract

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.canDeviceSupportCallRedirect
import com.valsaro.pr.mytmobile.extensions.canTmoAppUseCallRedirect
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.extensions.roleManager
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.preauthentication.PreAuthStateManager
import com.valsaro.pr.mytmobile.preferences.shared.PreAuthPreferences

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CallRedirectPermissionUseCase(
    private val loadConfig: LoadConfigUseCase,
    private val coroutineScope: CoroutineScope,
    private val preAuthStateManager: PreAuthStateManager
) {

    /**
     * Stores the flag that PreAuthEligibilityUseCase later reads as the local permission, so the
     * local permission always mirrors the system role result passed in.
     */
    private fun applyLocalPermission(isSystemPermissionGranted: Boolean, activity: AppCompatActivity) {
        PreAuthPreferences().setPreAuthLocalPermissionState(isSystemPermissionGranted)
        trackPermissionResult(activity, isSystemPermissionGranted)
    }

    private suspend fun displayToast(isSystemPermissionGranted: Boolean, activity: AppCompatActivity) {
        // loadConfig is a suspending call, which is why displayToast can only run inside the
        // coroutine started by onRoleResult.
        val preAuthConfig = loadConfig().preAuthentication
        val isSpanish = Locale.getDefault().isSpanish

        // Spanish text is chosen only when the default locale is Spanish; every other locale gets
        // the English text.
        val errorMessage = if (isSpanish) preAuthConfig.permissionErrorToast.es else preAuthConfig.permissionErrorToast.en
        val successMessage = if (isSpanish) preAuthConfig.permissionSuccessToast.es else preAuthConfig.permissionSuccessToast.en

        activity.showToast(if (isSystemPermissionGranted) successMessage else errorMessage)
    }

    private fun trackPermissionResult(activity: Context, isSystemPermissionGranted: Boolean) {
        // Starts as the local-denied page id and changes only in the granted branch. A false
        // result therefore sends system-denied then local-denied, and true sends system-granted
        // then local-granted.
        var permissionResult = R.string.page_id_pre_authentication_local_permission_denied

        if (isSystemPermissionGranted) {
            Analytics.pageViewAdobe(
                "Native",
                activity.getString(R.string.page_id_pre_authentication_system_permission_granted),
                CallRedirectPermissionUseCase::class.java,
                preAuthStateManager.uuid
            )
            permissionResult = R.string.page_id_pre_authentication_local_permission_granted
        } else {
            Analytics.pageViewAdobe(
                "Native",
                activity.getString(R.string.page_id_pre_authentication_system_permission_denied),
                CallRedirectPermissionUseCase::class.java,
                preAuthStateManager.uuid
            )
        }

        Analytics.pageViewAdobe(
            "Native",
            activity.getString(permissionResult),
            CallRedirectPermissionUseCase::class.java,
            preAuthStateManager.uuid
        )
    }

    private fun onRoleResult(activity: AppCompatActivity, isSystemPermissionGranted: Boolean) {
        // Runs on the injected scope rather than in the result callback. The toast comes first, so
        // the preference is written only after the config load inside displayToast has finished.
        coroutineScope.launch {
            displayToast(isSystemPermissionGranted, activity)
            applyLocalPermission(isSystemPermissionGranted, activity)
        }
    }

    /**
     * RoleManager role checks need API 29. The method returns silently when the device does not
     * support the redirect role, so nothing is stored, tracked or shown in that case.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    operator fun invoke(activity: AppCompatActivity) {
        // Check if the device supports the role (Android 10 and above)
        if (!KoinStatic.appContext.roleManager.canDeviceSupportCallRedirect()) {
            return
        }

        // When the role is already held, no system dialog appears and no toast is shown; the grant
        // is stored and tracked directly.
        if (KoinStatic.appContext.roleManager.canTmoAppUseCallRedirect()) {
            applyLocalPermission(true, activity)
        } else {
            // Register for activity result with a unique key
            val activityLauncher = activity.activityResultRegistry.register(
                "8888",
                ContractRolePermission()
            ) { result ->
                onRoleResult(activity, result)
            }

            // Launch the role request intent
            val theIntent = KoinStatic.appContext.roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_REDIRECTION)
            // The role-request intent passes unchanged through ContractRolePermission, and the
            // callback receives the parsed Boolean.
            activityLauncher.launch(theIntent)
        }
    }

    companion object

    /**
     * Maps only RESULT_OK to true, so a dismissed dialog or any other result code is treated as
     * denied.
     */
    inner class ContractRolePermission : ActivityResultContract<Intent, Boolean>() {
        override fun createIntent(context: Context, intent: Intent): Intent {
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }
}
