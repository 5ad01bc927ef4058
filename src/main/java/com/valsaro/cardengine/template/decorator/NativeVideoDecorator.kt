/*
 * Video decorator for PlayerView views. loadVideo only casts the view to PlayerView.
 */
package com.valsaro.cardengine.template.decorator

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView

class NativeVideoDecorator : BaseVideoDecorator() {
    override fun loadVideo(view: View?, url: String?) {
        val playerView = view as PlayerView?
    }
}
