package com.valsaro.analytics

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.SparseBooleanArray
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.valsaro.analytics.VisibilityCheck.Companion.boundsCheck
import java.util.Objects

/**
 * Keyed by composite key hash plus extra keys; lives for the whole process, so a shown flag
 * outlasts the composition that set it until its dispose deletes it.
 */
private val shownHashes = SparseBooleanArray()

@Composable
internal fun Lifecycle.collectState(): Lifecycle.State {
    // Starts from the current state so the first composition needs no lifecycle event to be
    // correct.
    var state by remember {
        mutableStateOf(currentState)
    }
    val lifecycle = this
    // The observer is tied to this lifecycle; a new lifecycle removes the old observer and adds a
    // new one.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, _ ->
            state = lifecycle.currentState
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    return state
}

/**
 * Finds the Activity in a given Context. Used internally to check
 * if a composable leaves composition because the Activity restarts.
 */

internal tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("unable to find Activity")
}

internal fun LayoutCoordinates.isVisibleInView(
    view: View,
    checkType: VisibilityCheck,
): Boolean {
    // Get the global visibility of the given view
    val tempRect = android.graphics.Rect()

    // A detached layout, or a view with no visible area on screen, fails before the bounds check
    // runs.
    return isAttached && view.getGlobalVisibleRect(tempRect) && checkType.boundsCheck(
        boundsInRoot(),
        boundsInParent(),
        tempRect,
        positionInRoot(),
    )
}

/**
 * Calls [onShown] when a composition is first shown to the user.
 *
 * @param [extraKeys] added to the composite key hash to differentiate multiple calls to [onShown] from
 * within the same composition.
 *
 * @param [visibilityCheckType] used to determine the bounds check that needs to be passed
 * in order for a composition to be considered visible.
 */
@PublishedApi
internal fun Modifier.onShown(
    extraKeys: Int,
    onShown: () -> Unit,
    visibilityCheckType: VisibilityCheck,
) = composed {
    val lifecycleOwner = LocalLifecycleOwner.current
    val view = LocalView.current
    val state = lifecycleOwner.lifecycle.collectState()
    // Nothing is reported while the screen is paused or stopped, even if the layout is inside the
    // view's bounds.
    val isAtLeastResumed = state.isAtLeast(Lifecycle.State.RESUMED)
    val isVisible: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    // Two onShown modifiers at the same call site share a composite key hash, so extraKeys sets
    // them apart; equal extraKeys there collide and only one fires. The sum is Int arithmetic and
    // wraps on overflow.
    val key = currentCompositeKeyHash + extraKeys
    // Reread from shownHashes whenever the key changes, so a new key starts from that key's stored
    // flag.
    val wasShown: MutableState<Boolean> = remember(key) { mutableStateOf(shownHashes[key]) }

    // Relaunches whenever resume state, visibility, the shown flag or the callback changes;
    // onShown fires only once all three conditions hold.
    LaunchedEffect(isAtLeastResumed, isVisible.value, wasShown.value, onShown, block = {
        if (isAtLeastResumed && isVisible.value && !wasShown.value) {
            // Set before calling onShown so a relaunch of this effect while the flag is true finds
            // wasShown set and skips the callback.
            wasShown.value = true
            shownHashes.put(key, true)
            onShown()
        }
    })
    DisposableEffect(key1 = key, effect = {
        onDispose {
            // Keeping the entry across a configuration change lets the recreated composition, with
            // the same key, read wasShown as true and not fire onShown again.
            if (!view.context.findActivity().isChangingConfigurations) {
                shownHashes.delete(key)
            }
        }
    })
    // Visibility is recomputed on every global layout pass, such as scrolling.
    this.onGloballyPositioned(AnalyticsScrollHelperOnShownClosure1x3(view, visibilityCheckType, isVisible))
}

// Shown once the bottom bounds check passes.
fun Modifier.onShownBottom(key1: Any?, onShown: () -> Unit): Modifier =
    this.onShown(key1?.hashCode() ?: 0, onShown, VisibilityCheck.BOTTOM)

/**
 * Uses extra key 0, as does a null key1, so these two calls collide at the same site.
 */
fun Modifier.onShownBottom(onShown: () -> Unit): Modifier =
    this.onShown(0, onShown, VisibilityCheck.BOTTOM)

/**
 * Objects.hash gives 0 for a null array and 1 for an empty one, so no keys is not the same as the
 * no-key overload.
 */
fun Modifier.onShownBottom(vararg keys: Any?, onShown: () -> Unit): Modifier =
    this.onShown(Objects.hash(*keys), onShown, VisibilityCheck.BOTTOM)

// Shown once the whole composition passes the bounds check.
fun Modifier.onShownCompletely(key1: Any?, onShown: () -> Unit): Modifier =
    this.onShown(key1?.hashCode() ?: 0, onShown, VisibilityCheck.COMPLETELY)

fun Modifier.onShownCompletely(onShown: () -> Unit): Modifier =
    this.onShown(0, onShown, VisibilityCheck.COMPLETELY)

fun Modifier.onShownCompletely(vararg keys: Any?, onShown: () -> Unit): Modifier =
    this.onShown(Objects.hash(*keys), onShown, VisibilityCheck.COMPLETELY)

// Shown once the end bounds check passes.
fun Modifier.onShownEnd(key1: Any?, onShown: () -> Unit): Modifier =
    this.onShown(key1?.hashCode() ?: 0, onShown, VisibilityCheck.END)

fun Modifier.onShownEnd(onShown: () -> Unit): Modifier =
    this.onShown(0, onShown, VisibilityCheck.END)

fun Modifier.onShownEnd(vararg keys: Any?, onShown: () -> Unit): Modifier =
    this.onShown(Objects.hash(*keys), onShown, VisibilityCheck.END)

// Shown once the start bounds check passes.
fun Modifier.onShownStart(key1: Any?, onShown: () -> Unit): Modifier =
    this.onShown(key1?.hashCode() ?: 0, onShown, VisibilityCheck.START)

fun Modifier.onShownStart(onShown: () -> Unit): Modifier =
    this.onShown(0, onShown, VisibilityCheck.START)

fun Modifier.onShownStart(vararg keys: Any?, onShown: () -> Unit): Modifier =
    this.onShown(Objects.hash(*keys), onShown, VisibilityCheck.START)

// Shown once the top bounds check passes.
fun Modifier.onShownTop(key1: Any?, onShown: () -> Unit): Modifier =
    this.onShown(key1?.hashCode() ?: 0, onShown, VisibilityCheck.TOP)

fun Modifier.onShownTop(onShown: () -> Unit): Modifier =
    this.onShown(0, onShown, VisibilityCheck.TOP)

fun Modifier.onShownTop(vararg keys: Any?, onShown: () -> Unit): Modifier =
    this.onShown(Objects.hash(*keys), onShown, VisibilityCheck.TOP)
