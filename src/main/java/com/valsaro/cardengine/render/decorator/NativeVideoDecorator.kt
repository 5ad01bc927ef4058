/*
 * Turns a video URL into a playback request. The view is cast to PlayerView and bundled with its
 * context, the URL and the two flags into VideoPlaybackRequestedData. That request is handed to
 * the CeRenderSDK instance for loading and then logged.
 */
package com.valsaro.cardengine.render.decorator

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.render.CeRenderSDK
import com.valsaro.cardengine.render.views.customviews.videoview.VideoPlaybackRequestedData
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
internal class NativeVideoDecorator : BaseVideoDecorator() {

    override fun loadVideo(view: View?, url: String?, loopedPlayback: Boolean?, mediaControls: Boolean?) {
        val playerView = view as PlayerView
        val requestData = VideoPlaybackRequestedData(
            playerView.context,
            url,
            playerView,
            loopedPlayback!!,
            mediaControls!!
        )
        CeRenderSDK.getInstance(playerView.context).requestLoading(requestData)
        CeSdkLog.d(requestData.toString())
    }
}
