/*
 * Handles hardware key events for a pager. A key-down arrow press starts an animated scroll in the
 * given coroutine scope and reports the event as consumed. Other keys and key-up events are
 * reported as unhandled.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Moves the pager one page on left/right arrow key presses.
internal class ImageGalleryImageGalleryClosure3x4(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only key-down is acted on, so one press, which sends both down and up, moves a single
        // page; returning false lets other handlers still see key-up.
        if (event.type != KeyEventType.KeyDown) return false

        // Compares platform key codes. Right at page 2 targets page 3; currentPage is read when
        // the coroutine runs, not when the key is pressed.
        return when (event.nativeKeyEvent.keyCode) {
            Key.DirectionRight.nativeKeyCode -> {
                scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
                // Returns true at once, before the scroll finishes, because launch does not wait
                // for it.
                true
            }
            Key.DirectionLeft.nativeKeyCode -> {
                scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
                true
            }
            else -> false
        }
    }
}
