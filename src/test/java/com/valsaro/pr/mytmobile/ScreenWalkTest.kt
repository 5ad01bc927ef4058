package com.valsaro.pr.mytmobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.network.apigee.ApigeeInitializer
import com.valsaro.testing.ProvidersFirst
import java.io.File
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
import org.robolectric.annotation.GraphicsMode

/**
 * The screens a user meets from the start, on a phone of 360 by 740 dp: the launcher's first
 * screen, then (offline, as Robolectric's device is) the startup's no-connection page, whose
 * "Try again" is tapped. Each screen's shown texts and controls must have a size, lie on the
 * screen and not on one another, and a touch on the control must reach it. Prints each view's
 * place and saves a picture of each screen in target/walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProvidersFirst::class], qualifiers = "w360dp-h740dp-port-xxhdpi")
class ScreenWalkTest {
    @Test
    fun fromTheStartEachScreensControlsShowOnTheScreenAndTakeATouch() {
        val app = RuntimeEnvironment.getApplication() as TMobileApplication
        // as the other whole-app tests do: the token library's initializer, which the startup's cache flush needs
        AppInitializer.getInstance(app).initializeComponent(ApigeeInitializer::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val home = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        check(home, "first-screen")
        assertTrue(app.getString(R.string.hello_there) in texts(home.window.decorView))

        val page = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(ErrorActivity::class.java.name, page.component!!.className)
        val offline = Robolectric.buildActivity(ErrorActivity::class.java, page).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        check(offline, "offline")
        touch(offline, app.getString(R.string.network_error_try_again))
        // the try-again reaches the page through the event bus's background scope
        assertTrue(waitFor { offline.isFinishing.takeIf { it } })
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came within 60 s")
    }

    private fun texts(view: View): List<String> = shown(view).mapNotNull { (it as? TextView)?.text?.toString() }

    /** The views a user sees: visible, with visible parents, and texts with a word. */
    private fun shown(view: View): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val here = if (view.isClickable || (view is TextView && view.text.isNotBlank())) listOf(view) else emptyList()
        return here + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()
    }

    private fun bounds(view: View) = IntArray(2).let { view.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    private fun scrolls(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }
        .any { it is ScrollView || it is NestedScrollView || it is RecyclerView }

    private fun name(view: View) = (if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName) +
        ((view as? TextView)?.text?.let { " \"$it\"" } ?: "")

    private fun check(activity: Activity, picture: String) {
        val root = activity.window.decorView
        val screen = Rect(0, 0, root.width, root.height)
        println("$picture: ${activity.javaClass.simpleName}")
        print(root, 1)
        File("target/walk/$picture.png").apply { parentFile?.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { b -> root.draw(Canvas(b)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val views = shown(root)
        for (view in views) {
            val box = bounds(view)
            assertTrue("$picture: ${name(view)} has no size", view.width > 0 && view.height > 0)
            assertTrue("$picture: ${name(view)} at $box is off the screen", scrolls(view) || screen.contains(box))
        }
        val texts = views.filterIsInstance<TextView>()
        texts.forEachIndexed { i, a ->
            for (b in texts.drop(i + 1)) assertFalse("$picture: ${name(a)} and ${name(b)} lie on one another", Rect.intersects(bounds(a), bounds(b)))
        }
    }

    private fun print(view: View, depth: Int) {
        val shown = if (view.visibility == View.VISIBLE) "" else " hidden"
        println("  ".repeat(depth) + "${name(view)} ${bounds(view).toShortString()}$shown")
        if (view is ViewGroup && view.visibility == View.VISIBLE) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    /** Taps the middle of the shown control with [label], as a finger does, through the window. */
    private fun touch(activity: Activity, label: String) {
        val control = shown(activity.window.decorView).single { it is TextView && it.text.toString() == label }
        val box = bounds(control)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, box.exactCenterX(), box.exactCenterY(), 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
