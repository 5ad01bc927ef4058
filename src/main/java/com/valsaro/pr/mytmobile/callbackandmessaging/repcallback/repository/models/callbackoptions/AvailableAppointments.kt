/*
 * Carries the estimated wait and the offered slots. Both setters are private, so the values come
 * only from deserialization.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions

import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
class AvailableAppointments : Parcelable {
    @Expose
    var estimatedWaitTime: Int? = null
        private set

    @Expose
    var slots: List<AppointmentSlot>? = null
        get() {
            // A missing list is replaced once by an empty one
            if (field == null) {
                field = emptyList()
            }
            // Callers can iterate without null checks, even though the type stays nullable.
            return field
        }
        private set
}
