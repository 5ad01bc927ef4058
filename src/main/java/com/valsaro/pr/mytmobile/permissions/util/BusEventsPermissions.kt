/*
 * Broadcasts permission outcomes on the shared app event bus, so listeners can react without
 * holding a reference to the code that asked. Each sender method wraps its Boolean in a new
 * PermissionData and tags it with one of the three event-name constants. Subscribers tell the
 * permission kinds apart by that name and read isGranted from the payload.
 */
package com.valsaro.pr.mytmobile.permissions.util

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.BusEventData
import com.valsaro.pr.androidcommon.memory.Instances

class BusEventsPermissions private constructor() {

    companion object {

        /**
         * Listeners match on these strings, so changing one breaks any subscriber that compares
         * against the old value.
         */
        const val EVENT_EXTERNAL_STORAGE_PERMISSION = "permission.event.external.storage.result"
        const val EVENT_FILE_CHOOSER_PERMISSION = "permission.event.file.chooser.permission.result"
        const val EVENT_LOCATION_PERMISSION = "permission.event.location.permission.result"

        @JvmStatic
        fun sendExternalStoragePermissionResult(result: Boolean) {
            Instances.eventBus().broadcast(
                BusEvent(
                    EVENT_EXTERNAL_STORAGE_PERMISSION,
                    PermissionData().apply { isGranted = result }
                )
            )
        }

        @JvmStatic
        fun sendFileChooserPermissionResult(result: Boolean) {
            Instances.eventBus().broadcast(
                BusEvent(
                    EVENT_FILE_CHOOSER_PERMISSION,
                    PermissionData().apply { isGranted = result }
                )
            )
        }

        @JvmStatic
        fun sendLocationPermissionResult(result: Boolean) {
            Instances.eventBus().broadcast(
                BusEvent(
                    EVENT_LOCATION_PERMISSION,
                    PermissionData().apply { isGranted = result }
                )
            )
        }

        /**
         * Payload for every event sent here; isGranted starts as false and is set through apply
         * before the broadcast.
         */
        class PermissionData : BusEventData {

            var isGranted: Boolean = false

            override fun toString(): String = "PermissionData(isGranted=$isGranted)"

        }
    }
}
