package com.valsaro.cardengine.render

import android.content.Context
import android.view.View

import androidx.annotation.Keep

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.views.customviews.videoview.VideoPlaybackRequestedData

@Keep
interface ICeRenderSDK {
    /**
     * This function returns the view of required card by building the view with card json data and
     * resource id
     * @param context - Context as parameter required for [View]
     * @param card Ce card
     * @param resourceID
     */
    fun getCard(context: Context, card: CeCard, resourceID: Int = Int.MIN_VALUE): View?

    /**
     * This function should be called from the fragment having NATIVE_VIDEO_PLAYER card
     * to initialize the video track
     */
    fun initializeVideoManager()

    /**
     * This function should be called from the fragment having NATIVE_VIDEO_PLAYER card
     * to request player to load data
     */
    fun requestLoading(videoPlaybackRequestedData: VideoPlaybackRequestedData)

    /**
     * This api needs to be called from client where we have initialized player
     */
    fun releasePlayer()

    /**
     * Pauses, resumes or resets the same player that requestLoading loads.
     */
    fun pauseVideoPlayer()

    fun resumeVideoPlayer()

    fun resetVideoPlayer()

    /**
     * True when the video manager currently has no player.
     */
    fun isVideoPlayerNull(): Boolean
}
