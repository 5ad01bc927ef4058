package io.quarara

import android.graphics.Rect
import android.view.WindowId
import androidx.core.util.Pair

/**
 * Areas of the screen to hide from a shared session, with the window each one is in.
 */
interface RedactionOverlay {

    val trackedRedactions: List<Pair<Rect, WindowId>>

    fun show()

    fun hide()

    fun isRedactionFocused(): Boolean
}
