/*
 * Pauses and loads embedded videos as card rows scroll out of and into view. The RecyclerView's
 * attach and detach callbacks scan each holder's views. They notify the native player or the
 * YouTube playback manager. Both managers are shared singletons, so any card's event affects the
 * one active video.
 */
package com.valsaro.pr.mytmobile.cardengine

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.google.android.exoplayer2.ui.PlayerView
import com.valsaro.cardengine.template.BaseCardAdapter
import com.valsaro.cardengine.template.CardEngineAdapter
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackManager
import com.valsaro.pr.mytmobile.cardengine.customview.video.YoutubePlaybackManager

class TmoCardEngineAdapter(context: Context?, adapterClickCallback: BaseCardAdapter.AdapterCallback?) :
    CardEngineAdapter(context, adapterClickCallback) {
    /**
     * Every matching view in the holder is reported, because this loop does not stop at the first
     * match.
     */
    override fun onViewDetachedFromWindow(holder: CardViewHolder) {
        super.onViewDetachedFromWindow(holder)
        for (view in holder.views) {
            if (view is PlayerView) {
                TmoLog.d("Native Video detached")
                NativeVideoPlaybackManager.videoOffscreen()
            }
            if (isWebViewUrlFrame(view)) {
                TmoLog.d("Youtube Video detached")
                YoutubePlaybackManager.videoOffScreen()
            }
        }
    }

    /**
     * Only the first YouTube frame in the holder is loaded. The method returns right after it.
     */
    override fun onViewAttachedToWindow(holder: CardViewHolder) {
        super.onViewAttachedToWindow(holder)
        for (view in holder.views) {
            if (isWebViewUrlFrame(view)) {
                YoutubePlaybackManager.loadVideo(view as FrameLayout)
                return
            }
        }
    }

    /**
     * A view qualifies only if it is a FrameLayout and its id is webviewUrl. That check makes the
     * cast in onViewAttachedToWindow hold.
     */
    fun isWebViewUrlFrame(view: View): Boolean {
        return view is FrameLayout && view.id == R.id.webviewUrl
    }
}
