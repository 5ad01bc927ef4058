/*
 * Stateless singleton that forwards a storage permission result to the event bus under the
 * file-chooser event name.
 */
package com.valsaro.pr.mytmobile.permissions.util

import androidx.activity.result.ActivityResultCallback

object FileChooserPermissionCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        BusEventsPermissions.sendFileChooserPermissionResult(isGranted)
    }
}
