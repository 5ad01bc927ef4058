/*
 * Queries and requests the Android call-redirection role through RoleManager. The role checks need
 * API 29 (Q), and the @JvmStatic wrappers return false on older devices. A missing RoleManager
 * also counts as false. requestCallRedirect stops if the role is unavailable and records success
 * directly if it is already held. Otherwise it launches the system role request through
 * ContractRolePermission and lets CallRedirectRoleCallback handle the answer.
 */
package com.valsaro.pr.mytmobile.permissions.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.role.RoleManager
import android.content.Context.ROLE_SERVICE
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.preauthentication.PreAuthenticationController
import com.valsaro.pr.mytmobile.sharedpreferences.PreAuthPreferences

class RolePermissions {

    companion object {
        @RequiresApi(Build.VERSION_CODES.Q)
        fun isRoleAvailable(role: String): Boolean {
            // A null RoleManager makes this null; it is logged as null and returned as false.
            val isRoleAvailable = getRoleManager()?.isRoleAvailable(role)
            TmoLog.d("<PreAuthentication> is $role available in system: $isRoleAvailable")
            return isRoleAvailable ?: false
        }

        @RequiresApi(Build.VERSION_CODES.Q)
        fun isRoleHeld(role: String): Boolean {
            val isRoleHeld = getRoleManager()?.isRoleHeld(role)
            TmoLog.d("<PreAuthentication> is $role held by app: $isRoleHeld")
            return isRoleHeld ?: false
        }

        @SuppressLint("WrongConstant")
        @RequiresApi(Build.VERSION_CODES.Q)
        fun getRoleManager(): RoleManager? {
            // The cast to a nullable type lets a null service reach the callers' safe calls
            // without throwing here.
            return TMobileApplication.tmoapp.getSystemService(ROLE_SERVICE) as RoleManager?
        }

        @JvmStatic
        fun canDeviceSupportCallRedirect(): Boolean {
            // The SDK guard keeps the API-29 calls off older devices; on API 28, for example, this
            // returns false without touching RoleManager.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isRoleAvailable(RoleManager.ROLE_CALL_REDIRECTION)
            } else {
                false
            }
        }

        @JvmStatic
        fun canTmoAppUseCallRedirect(): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isRoleHeld(RoleManager.ROLE_CALL_REDIRECTION)
            } else {
                false
            }
        }

        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.Q)
        fun requestCallRedirect(activity: Activity) {
            // If the role is unavailable, the method returns without storing or reporting
            // anything, so PreAuthenticationController gets no call.
            if (!canDeviceSupportCallRedirect()) {
                return
            }
            if (canTmoAppUseCallRedirect()) {
                PreAuthPreferences().setPreAuthLocalPermissionState(true)
                PreAuthenticationController.reportPermissionState(activity, true)
            } else {
                // The activity must be an AppCompatActivity. The result is true only for
                // RESULT_OK, as parsed by ContractRolePermission.
                val launcher = (activity as AppCompatActivity).activityResultRegistry.register(
                    ContractRolePermission.CALL_REDIRECT_REQUEST_CODE,
                    ContractRolePermission(),
                    CallRedirectRoleCallback(activity)
                )
                launcher.launch(
                    getRoleManager()?.createRequestRoleIntent(
                        RoleManager.ROLE_CALL_REDIRECTION
                    )!!
                )
            }
        }
    }
}
