/*
 * Stateless singleton that forwards a storage permission result to the event bus under the
 * external-storage event name.
 */
package com.valsaro.pr.mytmobile.permissions.util

import androidx.activity.result.ActivityResultCallback

object ExternalStoragePermissionCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        BusEventsPermissions.sendExternalStoragePermissionResult(isGranted)
    }
}
