package com.valsaro.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// ui-test-junit4 is not on the test class path: a screen is set on a ComponentActivity built by
// Robolectric, and read and driven through the semantics tree Compose keeps for accessibility.

/** A started ComponentActivity showing [content], as a navigation destination hosts its route. */
fun composeScreen(content: @Composable () -> Unit): ComponentActivity =
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().also {
        it.setContent(content = content)
        settle()
    }

/**
 * Runs frames and posted work (coroutines on Main, recompositions) for up to [maxMillis] of real
 * time, giving work on the IO dispatcher the time to hand its result back, until [condition].
 */
fun settle(maxMillis: Long = 1_000, condition: () -> Boolean = { false }) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + maxMillis
    while (System.currentTimeMillis() < end) {
        looper.idleFor(Duration.ofMillis(16))
        if (condition()) return
        Thread.sleep(10)
    }
}

private fun roots(activity: ComponentActivity): List<RootForTest> {
    val views = mutableListOf<View>(activity.window.decorView)
    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { views += it.window!!.decorView }
    val found = mutableListOf<RootForTest>()
    while (views.isNotEmpty()) {
        val v = views.removeAt(0)
        if (v is RootForTest) found += v
        if (v is ViewGroup) for (i in 0 until v.childCount) views += v.getChildAt(i)
    }
    return found
}

/** Every semantics node of the screen and its open dialogs (unmerged tree). */
fun ComponentActivity.nodes(): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    roots(this).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

fun SemanticsNode.text(): String =
    (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
        .joinToString(" ", transform = AnnotatedString::text)

/** All texts shown, and what a screen reader reads where a node replaces its text, in tree order. */
fun ComponentActivity.texts(): List<String> =
    nodes().flatMap { listOf(it.text()) + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        .filter { it.isNotEmpty() }

/** The clickable node whose own text, or a descendant's, is [label]. */
fun ComponentActivity.clickable(label: String): SemanticsNode =
    nodes().filter { SemanticsActions.OnClick in it.config }
        .firstOrNull { n -> n.text() == label || descendants(n).any { it.text() == label } }
        ?: throw AssertionError("nothing clickable reads \"$label\"; shown: ${texts()}")

private fun descendants(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + descendants(it) }

fun SemanticsNode.isEnabled(): Boolean = SemanticsProperties.Disabled !in config

fun ComponentActivity.click(label: String) {
    clickable(label).config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/** Types [value] into the first text field, as the keyboard would. */
fun ComponentActivity.typeText(value: String) {
    nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
        .invoke(AnnotatedString(value))
    settle()
}
