package io.quarara

import android.view.WindowId

/**
 * What RedactionComposeImpl knows of one redacted Compose node: place, size, window and state.
 */
class RedactionComposeMetadata {
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
    var windowId: WindowId? = null
    var isActive: Boolean = false
    var focused: Boolean = false
}
