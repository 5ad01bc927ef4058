/*
 * One status detail entry. Definition is read from JSON and can be changed publicly, while
 * explanation, trace and sub-status are skipped on input.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.listappointments

import com.google.gson.annotations.Expose

class CallbackAppointmentStatusDetail {
    @Expose
    var definition: String? = null

    @Expose(deserialize = false)
    private var explanation: Any? = null

    @Expose(deserialize = false)
    private var serviceTrace: List<Any>? = null

    @Expose(deserialize = false)
    private var subStatusCode: Any? = null
}
