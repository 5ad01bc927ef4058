/*
 * Lets a composable be marked for redaction: the modifier feeds its on-screen rectangle, focus and
 * visibility into RedactionComposeImpl under a per-node integer id. When the shared toggle is on,
 * it also draws a black rectangle over the content. Lifecycle events update whether the node
 * counts as active. Leaving the composition removes the observer and drops the node's metadata.
 * Layout callbacks clip the node to its parent's bounds and store a screen position and size for
 * it.
 */
package io.quarara

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Function to track redaction for compose.
 */
@Composable
@ExperimentalQuararaIOComposeApi
fun Modifier.redacted(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
): Modifier {
    // remember keeps one id across recompositions; a fresh id is drawn only when this call enters
    // the composition again.
    val quararaId = remember {
        RedactionComposeImpl.nextQuararaId()
    }
    val view = LocalView.current
    // Runs on every recomposition and creates the metadata entry if it does not exist yet, so the
    // window id is known before any layout pass.
    RedactionComposeImpl.rememberWindowId(quararaId, view.windowId)

    // Both effects are keyed on this string, so they restart only when the id changes.
    val key = "quararaRedacted#$quararaId"

    LaunchedEffect(key) {
        // marks the node as active once it enters the composition
        RedactionComposeImpl.rememberActiveness(quararaId, true)
    }

    DisposableEffect(key) {
        // isVisible is true only at RESUMED or above; for example, ON_PAUSE targets STARTED and
        // marks the node inactive, which hides it from trackedRedactions.
        val observer = LifecycleEventObserver { _, event ->
            RedactionComposeImpl.rememberActiveness(quararaId, event.targetState.isVisible())

            Log.d("QuararaIO", "LifecycleEventObserver event; event = $event; quararaId = $quararaId")
        }

        // Adding the observer also replays the events up to the current lifecycle state, so
        // activeness is set right away.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            Log.d("QuararaIO", "DisposableEffect onDispose; quararaId = $quararaId")

            // The observer is removed before forget; a later event would otherwise recreate the
            // entry through getOrCreateMetadata.
            lifecycleOwner.lifecycle.removeObserver(observer)
            RedactionComposeImpl.forget(quararaId)
        }
    }

    return this.then(
        /*
         * this modifier allows redaction overlay drawing
         */
        Modifier.drawWithContent {
            drawContent()
            // Reading the MutableState inside the draw block makes show and hide trigger a redraw
            // without recomposition.
            if (RedactionComposeImpl.redactionToggleState.value) {
                drawRect(Color.Black)
            }
        }
    ).then(
        /*
         * this modifier pins down location on screen
         */
        Modifier.onGloballyPositioned { layoutCoordinates ->
            val locationOnScreen = IntArray(2)
            // positionInRoot is relative to the root view, so the view's screen offset is added
            // afterwards to get screen coordinates.
            view.getLocationOnScreen(locationOnScreen)

            val currentPositionOnScreen = layoutCoordinates.positionInRoot()
            val currentHeight = layoutCoordinates.size.height
            val currentWidth = layoutCoordinates.size.width
            val currentTopX = currentPositionOnScreen.x
            val currentTopY = currentPositionOnScreen.y
            val currentRightX = currentPositionOnScreen.x + currentWidth
            val currentBottomY = currentPositionOnScreen.y + currentHeight

            val parentNode = layoutCoordinates.parentLayoutCoordinates
            // A node with no parent coordinates records no position or size in this callback.
            parentNode?.let {
                val parentBounds = parentNode.boundsInRoot()
                val parentTopX = parentBounds.left
                val parentTopY = parentBounds.top
                val parentRightX = parentBounds.right
                val parentBottomY = parentBounds.bottom

                // Strict comparisons mean that edges which only touch count as no overlap.
                if (parentBottomY - currentTopY > 0 && parentTopY < currentBottomY
                    && parentRightX - currentTopX > 0 && parentTopX < currentRightX
                ) {

                    // Each edge is clamped to the parent's bounds. For example, a child at (10,50)
                    // of size 100x40 inside parent bounds (0,60,80,200) gives left 10, top 60,
                    // right 80 and bottom 90, which is a size of 70x30.
                    val intersectedTopX = if (currentTopX < parentTopX) {
                        parentTopX.toInt()
                    } else {
                        currentPositionOnScreen.x.toInt()
                    }

                    val intersectedTopY = if (currentTopY < parentTopY) {
                        parentTopY.toInt()
                    } else {
                        currentPositionOnScreen.y.toInt()
                    }

                    val intersectedRightX = if (currentRightX > parentRightX) {
                        parentRightX.toInt()
                    } else {
                        currentRightX.toInt()
                    }

                    val intersectedBottomY = if (currentBottomY > parentBottomY) {
                        parentBottomY.toInt()
                    } else {
                        currentBottomY.toInt()
                    }



                    // toInt truncates the float coordinates. With a screen offset of (0,24), the
                    // example above is stored at (10,84).
                    RedactionComposeImpl.rememberPosition(
                        quararaId,
                        locationOnScreen[0] + intersectedTopX,
                        locationOnScreen[1] + intersectedTopY
                    )
                    RedactionComposeImpl.rememberSize(
                        quararaId,
                        intersectedRightX - intersectedTopX,
                        intersectedBottomY - intersectedTopY
                    )
                } else {
                    // View is outside the of parent view.
                    RedactionComposeImpl.rememberPosition(
                        quararaId,
                        currentTopX.toInt() + locationOnScreen[0],
                        currentTopY.toInt() + locationOnScreen[1]
                    )
                    // Zero size makes trackedRedactions skip this node, while its position is
                    // still updated.
                    RedactionComposeImpl.rememberSize(
                        quararaId,
                        0,
                        0
                    )
                }
            }
        }
    ).onFocusEvent {
        // Feeds isRedactionFocused; losing focus only updates an entry that already exists.
        RedactionComposeImpl.rememberFocused(quararaId, it.isFocused)
    }
}
