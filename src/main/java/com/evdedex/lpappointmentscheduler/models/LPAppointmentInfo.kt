/*
 * Parses a JSON appointment list into slots grouped by date text, derives a calendar range and the
 * weeks to show, and tracks which slot the user selected. The JSON constructor drops slots that
 * start before load time and buckets the rest by formatted start date. It then sorts each bucket
 * and computes the range and visible weeks from the earliest and latest kept start. Selection goes
 * through notifyAppointmentSelected, which stores the slot and calls every subscribed listener.
 * Only the title, first day of week, visible weeks and slot map are written to and read from a
 * parcel.
 */
package com.evdedex.lpappointmentscheduler.models

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerOperations
import com.evdedex.lpappointmentscheduler.AppointmentSelectionListener
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils
import java.util.Calendar
import org.json.JSONObject

@SuppressLint("ParcelCreator")
class LPAppointmentInfo : Parcelable {
    private val logTag = "LPAppointmentInfo"
    lateinit var appointmentSchedulerOperations : AppointmentSchedulerOperations
        private set
    private lateinit var context : Context
    private val titleKey = "title"
    private val firstDayOfWeekKey = "firstDayOfTheWeek"
    private val slotsKey = "slots"
    private val typeKey = "type"
    private val idKey = "id"
    private val startKey = "start"
    private val endKey = "end"
    private val descriptionKey = "description"
    private val imageUrlKey = "imageUrl"
    /**
     * Set once to the current time in the JSON constructor; slots starting before it are dropped,
     * and the calendar never starts earlier than it.
     */
    private var loadTime = -1L
    var selectedAppointmentSlot : AppointmentSlot? = null
        private set
    /**
     * A HashSet, so subscribing the same listener twice keeps it only once.
     */
    private val selectionListeners = HashSet<AppointmentSelectionListener>()

    var title = ""
        private set
    // Slots grouped by the date text of their start time
    var appointmentSlots = mutableMapOf<String, MutableList<AppointmentSlot>>()
    /**
     * -1 means no slot has been kept yet; trackTimeBounds replaces it with the first start it
     * sees.
     */
    private var earliestStart = -1L
    private var latestStart = -1L
    private var firstDayOfWeek = "mon"
    private lateinit var calendarStartTime : Calendar
    private lateinit var calendarEndTime : Calendar
    var visibleWeeks = java.util.ArrayList<Week>()
        private set
    /**
     * Both flags start true and are cleared once any kept slot has an image URL (images) or a
     * title or description (text).
     */
    var shouldHideImages = true
        private set
    var shouldHideText = true
        private set

    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) {
        title = parcel.readString() ?: ""
        firstDayOfWeek = parcel.readString() ?: ""
        // Reads the weeks written by writeToParcel back into visibleWeeks.
        parcel.readList(visibleWeeks, Week::class.java.classLoader)
        appointmentSlots = readSlotMap(parcel)
    }

    /**
     * Any failure inside, whether a JSON error or the missing-start error below, is logged and
     * rethrown wrapped in an IllegalArgumentException.
     */
    @Throws(IllegalArgumentException::class)
    constructor(context: Context, appointmentListJSON: JSONObject, appointmentSchedulerOperations: AppointmentSchedulerOperations) {
        try {
            this.context                        = context
            this.appointmentSchedulerOperations = appointmentSchedulerOperations
            loadTime                            = System.currentTimeMillis()
            val appointmentSlotsJSONArray       = appointmentListJSON.getJSONArray(slotsKey)

            LPAppointmentLog.i(logTag, "Total appointment slots received: ${appointmentSlotsJSONArray.length()}")
            for (i in 0 until appointmentSlotsJSONArray.length()) {
                val slotJSON    = appointmentSlotsJSONArray.getJSONObject(i)
                val type        = if (slotJSON.has(typeKey)) slotJSON.getString(typeKey) else ""
                val id          = if (slotJSON.has(idKey)) slotJSON.getString(idKey) else ""
                // Start arrives in seconds and is scaled to milliseconds, so 1700000000 becomes
                // 1700000000000; a slot without a start aborts the whole parse.
                val start       = if (slotJSON.has(startKey)) slotJSON.getLong(startKey) * 1000L else
                    throw IllegalArgumentException("Missing start time of an appointment. Id: $id")

                // Compared after scaling, so a slot starting even one millisecond before
                // construction is skipped and never touches the bounds, the flags or the map.
                if (start < loadTime) {
                    LPAppointmentLog.w(logTag, "Found appointment start time in the past. Do not add it in the list. Id: $id")
                    continue
                }

                // A missing end becomes 0 rather than an error.
                val end         = if (slotJSON.has(endKey)) slotJSON.getLong(endKey) * 1000L else 0L
                val slotTitle   = if (slotJSON.has(titleKey)) slotJSON.getString(titleKey) else ""
                val description = if (slotJSON.has(descriptionKey)) slotJSON.getString(descriptionKey) else ""
                val imageUrl    = if (slotJSON.has(imageUrlKey)) slotJSON.getString(imageUrlKey) else ""

                // A non-empty description always clears the flag; a title only counts while the
                // flag is still set.
                if ((shouldHideText && slotTitle.isNotEmpty()) || description.isNotEmpty()) {
                    shouldHideText = false
                }

                if (shouldHideImages && imageUrl.isNotEmpty()) {
                    shouldHideImages = false
                }

                val calendarStartTime   = AppointmentUtils.getCalendarDate(start)
                // The date format comes from a string resource, so two slots share a bucket when
                // their start dates render to the same text in that format.
                val currentDayNameKey   = context.resources.getString(R.string.lp_appointment_available_date_format)
                val currentDayName      = AppointmentUtils.getDateText(calendarStartTime, currentDayNameKey, context)
                var currentDaySlots     = appointmentSlots[currentDayName]
                if (currentDaySlots == null) {
                    // No entry for the current day exists yet, we create one here
                    currentDaySlots = ArrayList()
                    appointmentSlots[currentDayName] = currentDaySlots
                }
                currentDaySlots.add(AppointmentSlot(type, id, start, end, slotTitle, description, imageUrl))

                // Update the earliest and latest start time values accordingly
                trackTimeBounds(start)
            }

            // Sort each days individual list
            for (day in appointmentSlots) {
                // Lists with one slot need no sorting; longer lists are put in ascending startTime
                // order, since slots are added in JSON order.
                if (day.value.size > 1) {
                    (day.value).sortBy { it.startTime }
                }
            }

            // Title
            if (appointmentListJSON.has(titleKey)) {
                title = appointmentListJSON.getString(titleKey)
            }

            // First day of week, if no value set we will start on Monday by default
            if (appointmentListJSON.has(firstDayOfWeekKey)) {
                firstDayOfWeek = appointmentListJSON.getString(firstDayOfWeekKey)
            }
            // Shared state on AppointmentUtils: 0 for "sun" and 1 for any other value. It is set
            // before the range and visible weeks are computed.
            AppointmentUtils.weekOffset = if (firstDayOfWeek == "sun") 0 else 1
            LPAppointmentLog.i(logTag, "First day of week is $firstDayOfWeek")

            // Runs after the loop so the bounds cover every kept slot; setVisibleWeeks then reads
            // the calendars this assigns.
            updateCalendarRange(earliestStart, latestStart)
            setVisibleWeeks(context, calendarStartTime, calendarEndTime)
        }
        catch (e: Exception) {
            LPAppointmentLog.e(logTag, "LPAppointmentInfo(): Failed to parse appointment data. $e")
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Starts of 500, 300 and 800, seen in that order, give earliestStart 300 and latestStart 800.
     */
    private fun trackTimeBounds(startTime: Long) {
        if (earliestStart == -1L || startTime < earliestStart) {
            earliestStart = startTime
        }
        if (startTime > latestStart) {
            latestStart = startTime
        }
    }

    // Set the calendar startDate and endDate variables
    // The start date is never earlier than the load time
    private fun updateCalendarRange(firstAppointmentTime: Long, lastAppointmentTime: Long) {
        // Kept slots all start at or after loadTime, so this picks the earliest slot. When no slot
        // was kept, both bounds are still -1 and loadTime is used.
        val calendarStartTime   = if (firstAppointmentTime > loadTime) firstAppointmentTime else loadTime
        this.calendarStartTime  = AppointmentUtils.getCalendarDate(calendarStartTime)
        this.calendarEndTime    = AppointmentUtils.getCalendarDate(lastAppointmentTime)
    }

    /**
     * Only clears the stored slot; listeners are not called.
     */
    fun clearAppointmentSelected() {
        selectedAppointmentSlot = null
    }

    private fun setVisibleWeeks(context: Context, startDate: Calendar, endDate: Calendar) {
        LPAppointmentLog.d(logTag, "setVisibleWeeks: Calculating weeks to show")
        // Replaces any earlier list with a fresh result built from the current slot map and first
        // day of week.
        visibleWeeks = AppointmentUtils.calculateVisibleWeeks(context, startDate, endDate, firstDayOfWeek, appointmentSlots)
        LPAppointmentLog.d(logTag, "setVisibleWeeks: Total visible weeks to display: ${visibleWeeks.size}")
    }

    /**
     * The count comes first, then each entry as a key followed by a list of slots.
     * readString().toString() turns a null key into the text "null".
     */
    private fun readSlotMap(parcel: Parcel) : MutableMap<String, MutableList<AppointmentSlot>> {
        val size = parcel.readInt()
        val map = mutableMapOf<String, MutableList<AppointmentSlot>>()
        repeat(size) {
            val key             = parcel.readString().toString()
            val arrayListSlots  = ArrayList<AppointmentSlot>()
            parcel.readList(arrayListSlots, AppointmentSlot::class.java.classLoader)
            map[key] = arrayListSlots
        }
        return map
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(title)
        dest?.writeString(firstDayOfWeek)
        // Weeks are written before the map to match the parcel constructor, which reads them in
        // the same position.
        dest?.writeList(visibleWeeks)
        // Writes the entry count and then key and value pairs; readSlotMap reads the
        // count and then each key with readString and each value with readList.
        dest?.writeInt(appointmentSlots.size)
        appointmentSlots.forEach { (key, slots) ->
            dest?.writeString(key)
            dest?.writeList(slots)
        }
    }

    /**
     * Stores the slot before calling the listeners, so a listener that reads
     * selectedAppointmentSlot sees the new value.
     */
    fun notifyAppointmentSelected(slot: AppointmentSlot) {
        LPAppointmentLog.d(logTag, "notifyAppointmentSelected: $slot")
        selectedAppointmentSlot = slot
        selectionListeners.forEach {
            it.onAppointmentSelected(slot)
        }
    }

    fun subscribeToAppointmentSelectionChange(subscription: AppointmentSelectionListener) {
        synchronized(this) {
            selectionListeners.add(subscription)
        }
    }

    /**
     * Returns whether the listener was present.
     */
    fun unsubscribeFromAppointmentSelectionChange(subscription: AppointmentSelectionListener) = synchronized(this) {
        selectionListeners.remove(subscription)
    }

    /**
     * Named CREATOR so the Parcel framework can find it; createFromParcel hands off to the private
     * parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<LPAppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): LPAppointmentInfo {
            return LPAppointmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<LPAppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
