/*
 * Checks the call redirection role through RoleManager: whether the system offers it and whether
 * this app holds it.
 */
package com.valsaro.pr.mytmobile.extensions

import android.app.role.RoleManager
import android.os.Build
import com.valsaro.pr.androidcommon.log.TmoLog

fun RoleManager.canDeviceSupportCallRedirect(): Boolean {
    // The role constant exists only from Android Q (API 29), so older devices report false for
    // both checks.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val roleCallRedirection = RoleManager.ROLE_CALL_REDIRECTION
        val isAvailable = isRoleAvailable(roleCallRedirection)
        TmoLog.d("<PreAuthentication> is $roleCallRedirection available in system: $isAvailable")
        return isAvailable
    }
    return false
}

fun RoleManager.canTmoAppUseCallRedirect(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val isHeld = isRoleHeld(RoleManager.ROLE_CALL_REDIRECTION)
        TmoLog.d("<PreAuthentication> is ${RoleManager.ROLE_CALL_REDIRECTION} held by app: $isHeld")
        return isHeld
    }
    return false
}
