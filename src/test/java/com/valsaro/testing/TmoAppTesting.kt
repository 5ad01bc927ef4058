package com.valsaro.testing

import android.app.Application
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.common.intent.LaunchIntent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.robolectric.util.ReflectionHelpers

// Many app classes reach the context through TMobileApplication.tmoapp, which the app's onCreate
// sets. A test hosted by a plain Application gives them a TMobileApplication that runs none of that
// start and hands every call to the test's Application.

/** Sets TMobileApplication.tmoapp to a TMobileApplication backed by [app]. */
@OptIn(ExperimentalCoroutinesApi::class)
fun useAsTmoApp(app: Application) {
    val tmoapp = TMobileApplication()
    ReflectionHelpers.setField(tmoapp, "mBase", app)
    TMobileApplication.tmoapp = tmoapp
}

/** Leaves tmoapp unset again and forgets the process's launch intent, for the next test class. */
@OptIn(ExperimentalCoroutinesApi::class)
fun releaseTmoApp() {
    TMobileApplication::class.java.getDeclaredField("tmoapp").apply { isAccessible = true }.set(null, null)
    LaunchIntent.launchIntent = null
    LaunchIntent.whoSet = null
}
