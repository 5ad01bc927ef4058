/*
 * Stateless singleton that forwards a fine-location permission result to the event bus under the
 * location event name.
 */
package com.valsaro.pr.mytmobile.permissions.util

import androidx.activity.result.ActivityResultCallback

object LocationPermissionCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        BusEventsPermissions.sendLocationPermissionResult(isGranted)
    }
}
