package com.valsaro.cardengine.render.views.customviews.videoview

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays the videos of rendered cards: one player shared by all cards, shown in the PlayerView of
 * the latest request. CeRenderSDK forwards its video calls here.
 */
class NativeVideoPlaybackManager(private val context: Context) {

    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null

    fun initialize() {
        if (player == null) player = ExoPlayer.Builder(context).build()
    }

    /**
     * Moves the player to the requested view and starts the requested url; a request without url
     * is ignored.
     */
    fun requestLoading(data: VideoPlaybackRequestedData) {
        val url = data.url ?: return
        initialize()
        val exoPlayer = player ?: return
        PlayerView.switchTargetView(exoPlayer, playerView, data.playerView)
        playerView = data.playerView
        data.playerView.useController = data.mediaControls
        exoPlayer.repeatMode = if (data.loopedPlayback) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun pausePlayer() {
        player?.playWhenReady = false
    }

    fun resumePlayer() {
        player?.playWhenReady = true
    }

    fun resetPlayer() {
        player?.stop()
        player?.clearMediaItems()
    }

    fun releasePlayer() {
        playerView?.player = null
        playerView = null
        player?.release()
        player = null
    }

    fun isPlayerNull(): Boolean = player == null
}
