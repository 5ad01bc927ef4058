/*
 * Tests the appointment scheduler from parsing to confirmation. slotsJson builds structured
 * content with two slots for tomorrow, listed out of order, and can add one past slot;
 * LPAppointmentScheduler.initialize turns it into LPAppointmentInfo. That info must survive a
 * parcel round trip. When passed to the fragment as the "LPAppointmentInitInfo" argument inside a
 * plain FragmentActivity, it must let a picked slot be confirmed through the operations callbacks.
 * A fragment with no info removes itself, and content that is not a scheduleSlotList is rejected.
 */
package com.evdedex.lpappointmentscheduler

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application, and a plain FragmentActivity
// hosts the scheduler as the conversation screen would.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppointmentSchedulerFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test-class instance for every test, so these records start empty and count
     * only that test's callbacks.
     */
    private val confirmed = mutableListOf<AppointmentSlot>()
    private var closed = 0
    private val operations = object : AppointmentSchedulerOperations {
        override fun startImageLoading(imageView: ImageView, imageUrl: String?) {}
        override fun onAppointmentConfirmed(appointment: AppointmentSlot) { confirmed += appointment }
        override fun onAppointmentSchedulerClosed() { closed++ }
    }

    // Slots start tomorrow at 10:00 and 11:00, in seconds as the structured content sends them.
    private fun slotsJson(type: String = "scheduleSlotList", pastSlot: Boolean = false): JSONObject {
        // Tomorrow at 10:00:00 in local time, in seconds; milliseconds are not cleared, but the
        // division drops them. Slot "a" runs from day to day + 1800 (10:00–10:30) and "b" from day
        // + 3600 to day + 5400 (11:00–11:30).
        val day = java.util.Calendar.getInstance().apply {
            add(java.util.Calendar.DAY_OF_YEAR, 1); set(java.util.Calendar.HOUR_OF_DAY, 10)
            set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
        }.timeInMillis / 1000
        // "b" is put first so that the order check in the last test proves sorting by start time.
        val slots = JSONArray()
            .put(JSONObject().put("id", "b").put("start", day + 3600).put("end", day + 5400).put("title", "Second"))
            .put(JSONObject().put("id", "a").put("start", day).put("end", day + 1800).put("title", "First"))
        // day − 3 × 86400 is 10:00 two days ago; this slot has only an ID and a start.
        if (pastSlot) slots.put(JSONObject().put("id", "old").put("start", day - 3 * 86400))
        return JSONObject().put("type", type).put("title", "Book a store visit").put("slots", slots)
    }

    private fun host(args: Bundle): Pair<FragmentActivity, AppointmentSchedulerFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup so the activity already has an AppCompat theme when the
        // fragment's views are inflated.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = AppointmentSchedulerFragment().apply { arguments = args }
        // commitNow adds the fragment synchronously; the idle then runs anything the fragment
        // posted during creation.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun theSchedulerInfoComesBackWholeFromAParcel() {
        val info = LPAppointmentScheduler.initialize(app, slotsJson(), operations)!!
        // The info is written, the parcel is rewound to 0 and read back through CREATOR, as the
        // system does when passing arguments.
        val parcel = android.os.Parcel.obtain()
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals("Book a store visit", copy.title)
        // Each day's slot IDs are compared, so the key set and the slots within every day must
        // match.
        assertEquals(info.appointmentSlots.mapValues { (_, day) -> day.map { it.id } },
            copy.appointmentSlots.mapValues { (_, day) -> day.map { it.id } })
        assertTrue(info.visibleWeeks.isNotEmpty())
        assertEquals(info.visibleWeeks.size, copy.visibleWeeks.size)
    }

    @Test
    fun aPickedSlotIsConfirmedToTheHost() {
        val info = LPAppointmentScheduler.initialize(app, slotsJson(), operations)!!
        val (activity, _) = host(Bundle().apply { putParcelable("LPAppointmentInitInfo", info) })
        assertEquals("Book a store visit", activity.requireViewById<TextView>(R.id.headerTitle).text.toString())
        val confirm = activity.requireViewById<android.view.View>(R.id.buttonConfirm)
        // Confirm stays disabled until a slot is picked.
        assertFalse(confirm.isEnabled)

        val list = activity.requireViewById<RecyclerView>(R.id.appointment_list)
        // The list creates no child views until it has been measured and laid out; child 0 is then
        // the earliest slot, "a".
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        assertEquals(listOf("a"), confirmed.map { it.id })
        // Confirming also closes the scheduler, exactly once.
        assertEquals(1, closed)
    }

    @Test
    fun withoutItsInfoTheSchedulerRemovesItself() {
        val (activity, fragment) = host(Bundle())
        // Without the info argument, the fragment removes itself from the manager; the lookup
        // compares by identity.
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it === fragment })
    }

    @Test
    fun onlyAScheduleSlotListOfFutureSlotsIsAccepted() {
        // Any type other than scheduleSlotList is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            LPAppointmentScheduler.initialize(app, slotsJson(type = "carousel"), operations)
        }
        val info = LPAppointmentScheduler.initialize(app, slotsJson(pastSlot = true), operations)!!
        // One day of two slots, in start order; the past one is dropped.
        assertEquals(listOf(listOf("a", "b")), info.appointmentSlots.values.map { day -> day.map { it.id } })
    }
}
