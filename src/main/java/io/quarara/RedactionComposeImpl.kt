/*
 * Holds the shared redaction state for Compose nodes in a singleton map from integer id to
 * metadata. The redacted modifier writes each node's window, activeness, focus, position and size
 * through the remember* methods, and forget removes the entry. trackedRedactions turns the
 * qualifying entries into screen rectangles paired with window ids. isRedactionFocused reports
 * whether any entry is focused. show and hide flip redactionToggleState, which the drawing
 * modifier reads to paint its overlay.
 */
package io.quarara

import android.graphics.Rect
import android.view.WindowId

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.Pair

import java.util.concurrent.atomic.AtomicInteger

/**
 * Implementation of the [RedactionOverlay] for Compose.
 */
@StabilityInferred(parameters = 0)
object RedactionComposeImpl : RedactionOverlay {

    // Counts unique Quarara.io ids to recognize nodes among redrawing.
    private val quararaIdCounter = AtomicInteger(0)

    // tuple of global id and Compose node meta
    private val metadataById = mutableMapOf<Int, RedactionComposeMetadata>()

    /**
     * Compose state, so writes from show and hide invalidate every drawWithContent block that
     * reads it.
     */
    val redactionToggleState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Retrieve view metadata from the Map. If not present, create one.
     */
    private fun getOrCreateMetadata(quararaId: Int): RedactionComposeMetadata {
        // Any remember* call for an unknown id creates a new RedactionComposeMetadata and stores
        // it under that id.
        return metadataById[quararaId] ?: RedactionComposeMetadata().also {
            metadataById[quararaId] = it
        }
    }

    /**
     * Keeps only entries that are active, have a positive width and height, and have a window id,
     * which makes the !! below hold. For example, x=10, y=84, width 70 and height 30 give
     * Rect(10,84,80,114). Each read builds a new list.
     */
    override val trackedRedactions: List<Pair<Rect, WindowId>>
        /**
         * Maps the map values in a list of redaction overlay Rect objects.
         */
        get() = metadataById
            .filter { (_, viewInfo) ->
                viewInfo.isActive && viewInfo.width > 0 && viewInfo.height > 0 && viewInfo.windowId != null
            }
            .map { (_, viewInfo) ->
                Pair(
                    Rect(
                        viewInfo.x,
                        viewInfo.y,
                        viewInfo.x + viewInfo.width,
                        viewInfo.y + viewInfo.height,
                    ),
                    viewInfo.windowId!!
                )
            }
            .toMutableList()

    private fun setRedactionToggle(value: Boolean) {
        redactionToggleState.value = value
    }

    /**
     * NB! When view is gone, its quararaId should be removed from the map.
     */
    fun forget(quararaId: Int) {
        // Removing an id that is not present has no effect.
        metadataById.remove(quararaId)
    }

    override fun show() {
        setRedactionToggle(true)
    }

    override fun hide() {
        setRedactionToggle(false)
    }

    override fun isRedactionFocused(): Boolean {
        // Checks every stored entry, including inactive or zero-size ones.
        return metadataById.values.any { it.focused }
    }

    fun nextQuararaId(): Int {
        // incrementAndGet makes ids start at 1 and keeps them unique across concurrent calls.
        return quararaIdCounter.incrementAndGet()
    }

    fun rememberActiveness(quararaId: Int, isAlive: Boolean) {
        getOrCreateMetadata(quararaId).isActive = isAlive
    }

    fun rememberFocused(quararaId: Int, isFocused: Boolean) {
        // Gaining focus creates the entry if needed, but losing focus never does, so a late
        // focus-loss event cannot bring back a forgotten id.
        if (isFocused) {
            getOrCreateMetadata(quararaId).focused = true
        } else {
            metadataById[quararaId]?.focused = false
        }
    }

    fun rememberPosition(quararaId: Int, positionX: Int, positionY: Int) {
        // The second lookup finds the entry that the first may have just created, so both values
        // land on the same metadata.
        getOrCreateMetadata(quararaId).x = positionX
        getOrCreateMetadata(quararaId).y = positionY
    }

    fun rememberSize(quararaId: Int, width: Int, height: Int) {
        getOrCreateMetadata(quararaId).width = width
        getOrCreateMetadata(quararaId).height = height
    }

    fun rememberWindowId(quararaId: Int, windowId: WindowId) {
        getOrCreateMetadata(quararaId).windowId = windowId
    }
}
