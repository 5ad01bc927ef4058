/*
 * Carries the result of scheduling an appointment: the appointment ID, plus two mutable flags a
 * caller can set for unauthorized or invalid-number results.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.scheduleappointment

import com.google.gson.annotations.Expose

/**
 * Every parameter has a default, so a no-argument instance has an empty ID and both flags false.
 */
data class ScheduleAppointmentResult(

   @Expose()
    val appointmentID: String = "",

   @Expose(deserialize = false)
    private val customer: Any = false,

   @Expose(deserialize = false)
    private val agent: Any = false,

   @Expose(deserialize = false)
    private val skill: Any = false,

   @Expose(deserialize = false)
    private val slot: Any = false,

   @Expose(deserialize = false)
    private val status: Any = false,

    var isUnauthorized: Boolean = false,

    var isNumberInValid: Boolean = false
)
