package com.evdedex.lpappointmentscheduler

import android.widget.ImageView
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/**
 * Implemented by the host app and given at initialize, so the scheduler can load images and report
 * when it is confirmed or closed.
 */
interface AppointmentSchedulerOperations {
    /**
     * A function called to start the image loading.
     * This must be done in your own app, if possible via an image loading framework
     * (e.g. Glide or Picasso).
     *
     * @param imageView: The imageView in which the image should be loaded
     * @param imageUrl: The URL from where the image should be fetched
     */
    fun startImageLoading(imageView: ImageView, imageUrl: String?)

    /**
     * Indicates that the consumer has confirmed the appointment they will attend.
     * The returned instance of {@link AppointmentSlot} object would give all information about
     * selected appointment.
     *
     * @param appointment The AppointmentSlot object which represents confirmed appointment
     */
    fun onAppointmentConfirmed(appointment: AppointmentSlot)

    /**
     * Indicates that the flow has been ended by the consumer in some way.
     * This could be caused by the consumer pressing on an X button.
     * Use this function to return the UI to what it was before the scheduler opened.
     */
    fun onAppointmentSchedulerClosed()
}
