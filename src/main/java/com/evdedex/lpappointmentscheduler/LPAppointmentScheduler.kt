package com.evdedex.lpappointmentscheduler

import android.content.Context
import com.evdedex.lpappointmentscheduler.logger.AppointmentSchedulerLog
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import org.json.JSONObject

/**
 * <pre>
 * This class is called to initialize the Appointment slots.
 * It gets the type as string from JSON and throws an error if type is other than "scheduleSlotList"
 * </pre>
 * @see LPAppointmentInfo
 */
class LPAppointmentScheduler {
    companion object {

        /**
         * <pre>
         * Initializes the appointment scheduler from the given JSON.
         * </pre>
         * @param context The context used to create the appointment info.
         * @param appointmentListJSON The JSON object for the appointment scheduling.
         * @param appointmentSchedulerOperations (A user-implemented interface) allows system to confirm/Close appointmentScheduler.
         * @return The appointment system is initialized with the JSON and operations interface.
         * @see LPAppointmentInfo
         */
        @Throws(IllegalArgumentException::class)
        fun initialize(context: Context, appointmentListJSON: JSONObject, appointmentSchedulerOperations: AppointmentSchedulerOperations): LPAppointmentInfo? {
            return try {
                // getString throws when "type" is missing, and the catch below wraps that as an
                // IllegalArgumentException.
                val type = appointmentListJSON.getString("type")
                if (type == "scheduleSlotList") {
                    LPAppointmentInfo(context, appointmentListJSON, appointmentSchedulerOperations)
                } else {
                    // Thrown inside the try, so the catch below logs it and wraps it in a second
                    // IllegalArgumentException.
                    throw (IllegalArgumentException("Invalid JSON Type. Type should be 'scheduleSlotList'. Current type: $type"))
                }
            } catch (e: Exception) {
                LPAppointmentLog.e("LPAppointmentList", "Failed to initialize appointment scheduler. $e")
                // Every failure reaches the caller as IllegalArgumentException with the original
                // exception as its cause, so this function never returns null even though its
                // return type allows it.
                throw IllegalArgumentException(e)
            }
        }

        /** This function allows developers to get Appointment Scheduler Logs in their own log output */
        @SuppressWarnings("unused")
        fun subscribeToLogs(appointmentSchedulerLog: AppointmentSchedulerLog) {
            // Log output is also sent to this subscriber until it is removed with
            // unSubscribeToLogs.
            LPAppointmentLog.addSubscription(appointmentSchedulerLog)
        }

        /** This function to completely unsubscribe from the logs */
        @SuppressWarnings("unused")
        fun unSubscribeToLogs(appointmentSchedulerLog: AppointmentSchedulerLog) {
            LPAppointmentLog.removeSubscription(appointmentSchedulerLog)
        }
    }
}
