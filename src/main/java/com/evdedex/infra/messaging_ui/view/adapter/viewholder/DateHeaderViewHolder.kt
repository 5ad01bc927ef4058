/*
 * Renders the date header row of the message list: updateContentDescription sets both the visible
 * formatted date of mTimeStamp and the item's description, and marks the item as an accessibility
 * heading. Refreshes come back through onUpdateTimestampText. They are scheduled with
 * getUpdateDelay and allowed only while shouldUpdateTimestamps holds.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder

import android.view.View
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.uicomponents.list.header.getFormattedTimestamp
import com.evdedex.infra.messaging_ui.utils.markAsAccessibilityHeading
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder
import com.evdedex.infra.utils.DateUtils
import java.util.concurrent.TimeUnit

/**
 * View Holder for the date header item
 **/
internal class DateHeaderViewHolder(view: View) : MiddleViewHolder(view) {
    companion object {
        private val oneDayInMillis = TimeUnit.DAYS.toMillis(1)
    }

    /**
     * The delay is one day after the timestamp, minus the current time; a timestamp 3 hours old
     * gives a delay of 21 hours.
     */
    override fun getUpdateDelay(): Long {
        // We want to update when the date "flips" to the next day.
        return oneDayInMillis + mTimeStamp - System.currentTimeMillis()
    }

    override fun shouldUpdateTimestamps(): Boolean {
        val isSetOnlyNumericTimestamp = Configuration.getBoolean(R.bool.message_status_numeric_timestamp_only)
        // Only relative labels for today or tomorrow can change over time, and numeric-only mode
        // turns refreshing off entirely.
        val isTimeStampForTodayOrTomorrow = DateUtils.isToday(mTimeStamp) || DateUtils.isTomorrow(mTimeStamp)
        return isTimestampEnabled()
                && !isSetOnlyNumericTimestamp
                && isTimeStampForTodayOrTomorrow
    }

    override fun applyColors() {
        // NOP.
    }

    override fun onUpdateTimestampText() {
        updateContentDescription()
    }

    override fun updateContentDescription() {
        val context = itemView.context
        val timeStamp = getFormattedTimestamp(context, mTimeStamp)
        setMessageTextView(timeStamp)
        setContentDescription(timeStamp)
    }

    /**
     * The description is set on the whole item view, not on the text view.
     */
    override fun setContentDescription(message: String?) {
        itemView.contentDescription = message
        itemView.markAsAccessibilityHeading(true)
    }
}
