package com.evdedex.lpappointmentscheduler.adapters

import androidx.recyclerview.widget.DiffUtil
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/**
 * A slot is the same item when its id is; its row is redrawn when any field changed.
 */
class AppointmentSlotDiffCallback : DiffUtil.ItemCallback<AppointmentSlot>() {

    override fun areItemsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot): Boolean =
        oldItem == newItem
}
