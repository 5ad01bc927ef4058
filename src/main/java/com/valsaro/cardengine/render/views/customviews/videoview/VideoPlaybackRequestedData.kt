/*
 * Holds the settings for one video playback request: the context, the optional media URL, the
 * target PlayerView, and the looping and media-control flags.
 */
package com.valsaro.cardengine.render.views.customviews.videoview

import android.content.Context
import com.google.android.exoplayer2.ui.PlayerView

class VideoPlaybackRequestedData(
    var context: Context,
    var url: String? = null,
    var playerView: PlayerView,
    var loopedPlayback: Boolean = false,
    var mediaControls: Boolean = false
) {
    /**
     * Builds a debug string that includes all five properties.
     */
    override fun toString(): String {
        return "VideoPlaybackRequestedData{url='$url', playerView=$playerView', context='$context', " +
                "loopedPlayback='$loopedPlayback'}, mediaControls='$mediaControls'"
    }
}
