/*
 * Exposes card view building and native video playback through ICeRenderSDK as one shared instance
 * for the whole process. getCard builds a view on Dispatchers.Default and blocks the calling
 * thread until the view is ready. Every video method forwards to a single
 * NativeVideoPlaybackManager that is created with the instance. As a result, initialize, load,
 * pause, resume, reset and release all act on the same player state, whatever code calls them.
 */
package com.valsaro.cardengine.render

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.cardbuilder.CardBuilder
import com.valsaro.cardengine.render.views.customviews.videoview.NativeVideoPlaybackManager
import com.valsaro.cardengine.render.views.customviews.videoview.VideoPlaybackRequestedData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@Keep
class CeRenderSDK private constructor(val applicationContext: Context) : ICeRenderSDK {
    /**
     * Created eagerly with the instance and never replaced, so the player state lasts as long as
     * the singleton.
     */
    private val nativeVideoPlaybackManager = NativeVideoPlaybackManager(applicationContext)

    override fun getCard(context: Context, card: CeCard, resourceID: Int): View? {
        // runBlocking makes the caller wait until buildCard finishes, even though the work runs on
        // Dispatchers.Default threads.
        return runBlocking(Dispatchers.Default) {
            CardBuilder.buildCard(context, card, resourceID)
        }
    }

    override fun requestLoading(videoPlaybackRequestedData: VideoPlaybackRequestedData) {
        nativeVideoPlaybackManager.requestLoading(videoPlaybackRequestedData)
    }

    override fun releasePlayer() {
        nativeVideoPlaybackManager.releasePlayer()
    }

    override fun pauseVideoPlayer() {
        nativeVideoPlaybackManager.pausePlayer()
    }

    override fun resumeVideoPlayer() {
        nativeVideoPlaybackManager.resumePlayer()
    }

    override fun resetVideoPlayer() {
        nativeVideoPlaybackManager.resetPlayer()
    }

    override fun isVideoPlayerNull(): Boolean {
        return nativeVideoPlaybackManager.isPlayerNull()
    }


    override fun initializeVideoManager() {
        nativeVideoPlaybackManager.initialize()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: CeRenderSDK? = null

        /**
         * This function should be called on client side to get instance of
         * CERenderSDK
         */
        fun getInstance(applicationContext: Context): ICeRenderSDK {
            // The unlocked read is repeated under the lock, so threads that both see null still
            // share the single instance created first.
            return INSTANCE ?: synchronized(this) {
                // A later call with a different context still gets the instance built from the
                // first context.
                val instance = INSTANCE ?: CeRenderSDK(applicationContext)
                INSTANCE = instance
                instance
            }
        }
    }
}
