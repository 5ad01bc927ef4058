/*
 * Binds a list of appointment slots to RecyclerView rows and keeps one row highlighted as the
 * chosen slot. Each ViewHolder gets the shared LPAppointmentInfo when it is bound. Its flags
 * decide whether text and images are shown, and its selectedAppointmentSlot decides whether a
 * newly bound row starts highlighted. A click moves the highlight from the previously clicked
 * holder to the new one, then reports the slot through notifyAppointmentSelected. Recycled holders
 * that were highlighted go back to the default colors, so a reused view does not carry a stale
 * highlight.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.AppointmentListItemBinding
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

class LPAppointmentListAdapter(private val lpAppointmentInfo: LPAppointmentInfo) :
    ListAdapter<AppointmentSlot, LPAppointmentListAdapter.ViewHolder>(AppointmentSlotDiffCallback()) {

    class ViewHolder private constructor(val binding: AppointmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * True while the row shows the selected colors; onViewRecycled reads it to decide whether
         * a reset is needed.
         */
        var isItemSelected: Boolean = false

        fun bind(item: AppointmentSlot, lpAppointmentInfo: LPAppointmentInfo) {
            val selectedAppointmentSlot = lpAppointmentInfo.selectedAppointmentSlot
            if (lpAppointmentInfo.shouldHideText) {
                binding.appointmentTitle.visibility = View.GONE
                binding.appointmentDescription.visibility = View.GONE
            } else {
                binding.appointmentTitle.text = item.title.toString()
                // The condition holds when the description is null (null is not false) or empty
                // (true), so only non-empty text is shown; VISIBLE is set again because a reused
                // view may have been hidden for an earlier item.
                if (item.description?.isEmpty() != false) {
                    binding.appointmentDescription.visibility = View.GONE
                } else {
                    binding.appointmentDescription.text = item.description.toString()
                    binding.appointmentDescription.visibility = View.VISIBLE
                }
            }
            val timePattern = itemView.context.getString(R.string.lp_appointment_time_format)
            val timeText = StringBuilder()
            timeText.append(AppointmentUtils.getTimeText(item.startTime, timePattern, itemView.context))
            // The end time is added only when it is positive, so an endTime of 0 leaves the start
            // time text alone, while a positive one gives "start - end".
            if (
                item.endTime > 0
            ) {
                timeText.append(" - ${AppointmentUtils.getTimeText(item.endTime, timePattern, itemView.context)}")
            }
            binding.appointmentTime.text = timeText.toString()
            // With both images and text hidden, the time is the only visible child; a horizontal
            // bias of 0.5 centres it between its constraints, and cloning the current layout first
            // keeps all other constraints as they are.
            if (lpAppointmentInfo.shouldHideImages && lpAppointmentInfo.shouldHideText) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                constraintSet.setHorizontalBias(binding.appointmentTime.id, 0.5f)
                constraintSet.applyTo(binding.root)
            }

            if (lpAppointmentInfo.shouldHideImages) {
                binding.appointmentImage.visibility = View.GONE
            } else {
                // Image fetching is handed off to appointmentSchedulerOperations, which receives
                // the target view and the slot's URL.
                lpAppointmentInfo.appointmentSchedulerOperations.startImageLoading(
                    binding.appointmentImage,
                    item.imageURL
                )
            }
            // Slots are compared with equals, so a slot equal to the stored selection is
            // highlighted again after rebinding; bind never clears a highlight itself and relies
            // on onViewRecycled for that.
            if (selectedAppointmentSlot != null) {
                if (selectedAppointmentSlot == item) {
                    setSelected()
                    isItemSelected = true
                }
            }
        }

        /**
         * Restores the default colors: background, title and description use the title color, and
         * the time uses its own color.
         */
        fun clearSelected() {
            isItemSelected = false
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_scheduler_background_color
                )
            )
            binding.appointmentTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_title_text_color
                )
            )
            binding.appointmentDescription.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_title_text_color
                )
            )
            binding.appointmentTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_time_text_color
                )
            )
        }

        /**
         * Mirror of clearSelected using the selected-state colors, and it marks the holder as
         * selected.
         */
        fun setSelected() {
            isItemSelected = true
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_selected_background_color
                )
            )
            binding.appointmentTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_selected_title_text_color
                )
            )
            binding.appointmentDescription.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_selected_title_text_color
                )
            )
            binding.appointmentTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_selected_time_text_color
                )
            )
        }

        companion object {
            /**
             * Inflates with the parent so layout params resolve, but does not attach, because
             * RecyclerView adds the row itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val binding = AppointmentListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }

    /**
     * Holder clicked most recently; it stays uninitialized until the first click, which is why the
     * listener checks isInitialized.
     */
    lateinit var selectedViewHolder: ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, lpAppointmentInfo)
        // The listener is replaced on every bind so it captures this position's item and holder.
        holder.itemView.setOnClickListener {
            // No holder has been selected before the first click
            if (this::selectedViewHolder.isInitialized) {
                // Order matters: un-highlight the old row, highlight the new one, notify, and only
                // then remember the new holder.
                selectedViewHolder.clearSelected()
            }
            holder.setSelected()
            lpAppointmentInfo.notifyAppointmentSelected(item)
            selectedViewHolder = holder
        }
    }

    /**
     * Only highlighted holders are reset, which returns their colors to the defaults before reuse.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.isItemSelected) {
            holder.clearSelected()
        }
    }
}
