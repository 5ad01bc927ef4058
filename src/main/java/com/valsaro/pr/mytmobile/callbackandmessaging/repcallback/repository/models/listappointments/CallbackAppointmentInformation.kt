/*
 * One listed callback appointment. Status and ID come from JSON, while slot, skill, customer and
 * agent are skipped on input when Gson honours @Expose.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.listappointments

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose

class CallbackAppointmentInformation {
    @Expose
    var status: String? = null
        private set

    @Expose(deserialize = false)
    var slot: Any? = null
        private set

    @Expose
    var appointmentID: String? = null
        private set

    @Expose(deserialize = false)
    private var skill: Any? = null

    @Expose(deserialize = false)
    private var customer: Any? = null

    @Expose(deserialize = false)
    private var agent: Any? = null

    /**
     * This is the only public way to fill slot, and it accepts just a JsonObject.
     */
    fun setSlot(slot: JsonObject?) {
        this.slot = slot
    }
}
