/*
 * Holds event-bus keys for the mandatory-update flow and a payload type whose update stays null
 * until a sender sets it.
 */
package com.valsaro.pr.mytmobile.update

import com.valsaro.pr.androidcommon.eventbus.BusEventData
import com.valsaro.pr.mytmobile.model.MandatoryUpdate

object BusEventsMandatoryUpdate {
    const val UPDATE_SKIPPED_OR_FLEXIBLE             = "mandatory_update.event.update.skipped.or.flexible"
    const val USER_EXIT_APP                          = "mandatory_update.event.update.user.redirected.to.play.store"

    /**
     * Payload of "mandatory_update.event.update.available": the update the user must install.
     */
    class Data : BusEventData {
        /**
         * Exposes the property to Java callers as a plain public field, with no getter or setter.
         */
        @JvmField
        var mandatoryUpdate: MandatoryUpdate? = null
    }
}
