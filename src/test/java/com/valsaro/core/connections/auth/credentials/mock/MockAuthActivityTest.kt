/*
 * Starts MockAuthActivity under Robolectric with no launch intent and checks that by the end of
 * setup it is already finishing with RESULT_OK, which the sign-in test relies on when it reads the
 * activity's result.
 */
package com.valsaro.core.connections.auth.credentials.mock

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts this activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MockAuthActivityTest {
    @Test
    fun mockLoginFinishesAtOnceWithOk() {
        val activity = Robolectric.buildActivity(MockAuthActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
