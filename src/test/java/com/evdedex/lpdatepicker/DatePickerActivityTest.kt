/*
 * Opens DatePickerActivity with a CalendarInitInfo range spanning 30 days on both sides of now and
 * checks that the header shows the title. With no extra, or with the extra set to null, it must
 * finish at once with RESULT_CANCELED.
 */
package com.evdedex.lpdatepicker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts this activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerActivityTest {
    @Test
    fun thePickerShowsItsTitleOverTheGivenRange() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        val info = CalendarInitInfo("range", "Pick your dates", now - 30 * day, now + 30 * day, "MM/dd/yyyy")
        val intent = Intent(RuntimeEnvironment.getApplication(), DatePickerActivity::class.java)
            .putExtra(DatePickerActivity.CALENDAR_INIT_INFO, info)
        val activity = Robolectric.buildActivity(DatePickerActivity::class.java, intent).setup().get()
        assertFalse(activity.isFinishing)
        assertEquals("Pick your dates", activity.findViewById<TextView>(R.id.tvHeader).text.toString())
    }

    @Test
    fun withoutItsRangeThePickerClosesAsCancelled() {
        // The activity is built with no intent extras at all.
        val activity = Robolectric.buildActivity(DatePickerActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        val noRange = Intent(RuntimeEnvironment.getApplication(), DatePickerActivity::class.java)
            .putExtra(DatePickerActivity.CALENDAR_INIT_INFO, null as CalendarInitInfo?)
        val cancelled = Robolectric.buildActivity(DatePickerActivity::class.java, noRange).setup().get()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }
}
