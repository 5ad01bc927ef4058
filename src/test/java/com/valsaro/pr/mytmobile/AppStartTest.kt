/*
 * Boots the whole app under Robolectric, launches whichever activity the manifest marks as
 * launcher, and gathers the texts shown on its first screen. The gathering goes through the View
 * tree and, where a view is a Compose root, through that root's unmerged semantics tree. The texts
 * must include hello_there, and the decor view, drawn to a bitmap, must give a non-empty PNG.
 */
package com.valsaro.pr.mytmobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valsaro.testing.ProvidersFirst
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start: Robolectric creates TMobileApplication from the manifest, then launches the
 * launcher activity, prints the texts its first screen shows and saves a picture of it in
 * target/start/first-screen.png. README's start command runs this test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProvidersFirst::class])
class AppStartTest {
    @Test
    fun theAppStartsAndShowsTheLaunchersFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as TMobileApplication
        // Koin must already be started by the application's creation, before any activity runs.
        assertNotNull(GlobalContext.getOrNull())
        // Read from the manifest, so the test follows whichever activity is declared as the
        // launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Runs posted main-looper work so the first screen is laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val shown = mutableListOf<String>()
        collect(root, shown)
        println("First screen: ${activity.javaClass.name}")
        shown.forEach { println("  shows: $it") }
        val picture = File("target/start/first-screen.png").apply { parentFile?.mkdirs() }
        // coerceAtLeast(1) keeps createBitmap from throwing if the decor view has zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: ${picture.absolutePath}")
        assertTrue(app.getString(R.string.hello_there) in shown)
        assertTrue(picture.length() > 0)
    }

    private fun collect(view: View, into: MutableList<String>) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { collect(it, into) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private fun collect(node: SemanticsNode, into: MutableList<String>) {
        // A node's Text property is a list with one entry per text; children are visited depth
        // first.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        node.children.forEach { collect(it, into) }
    }
}
