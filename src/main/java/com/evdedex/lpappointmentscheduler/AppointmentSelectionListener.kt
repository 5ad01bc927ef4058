package com.evdedex.lpappointmentscheduler

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/**
 * Simple callback interface notified about which appointment slot was selected.
 */
interface AppointmentSelectionListener {
    /**
     * Called with the slot the consumer picked.
     */
    fun onAppointmentSelected(appointment: AppointmentSlot)
}
