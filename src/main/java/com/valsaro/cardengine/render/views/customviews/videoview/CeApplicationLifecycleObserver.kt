package com.valsaro.cardengine.render.views.customviews.videoview

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valsaro.cardengine.render.CeRenderSDK

/**
 * Ties the card video player to the host's [lifecycle]: playback pauses when the host pauses,
 * goes on when it resumes, and the player is released when the host is destroyed. It registers
 * itself on construction.
 */
class CeApplicationLifecycleObserver(
    lifecycle: Lifecycle,
    private val applicationContext: Context
) : DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        val render = CeRenderSDK.getInstance(applicationContext)
        if (!render.isVideoPlayerNull()) render.pauseVideoPlayer()
    }

    override fun onResume(owner: LifecycleOwner) {
        val render = CeRenderSDK.getInstance(applicationContext)
        if (!render.isVideoPlayerNull()) render.resumeVideoPlayer()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        CeRenderSDK.getInstance(applicationContext).releasePlayer()
    }
}
