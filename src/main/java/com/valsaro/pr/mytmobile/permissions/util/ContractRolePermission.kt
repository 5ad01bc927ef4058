/*
 * Activity-result contract that launches the caller's Intent unchanged and turns the result into a
 * Boolean.
 */
package com.valsaro.pr.mytmobile.permissions.util

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class ContractRolePermission :
    ActivityResultContract<Intent, Boolean>() {
    companion object {
        /**
         * RolePermissions uses this string as the registry key when it registers this contract.
         */
        const val CALL_REDIRECT_REQUEST_CODE = "8888"
    }

    override fun createIntent(context: Context, intent: Intent): Intent =
        intent

    /**
     * The returned Intent is ignored; for example, RESULT_CANCELED gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == RESULT_OK
    }
}
