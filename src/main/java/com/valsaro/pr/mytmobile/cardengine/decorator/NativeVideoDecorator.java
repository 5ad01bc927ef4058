package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackManager;

/**
 * Decorates a view to decorate video.
 *
 * This video decorator uses NativeVideo otherwise known as ExoPlayer to play the video.
 */
public class NativeVideoDecorator extends BaseVideoDecorator {

    @Override
    public void loadVideo(View rootForDecoration, String url) {
        // The view must be a PlayerView, or this cast throws ClassCastException.
        PlayerView playerView = (PlayerView) rootForDecoration;
        NativeVideoPlaybackManager.loadVideo(url, playerView, playerView.getContext());
    }

}
