/*
 * Defines the bus event names for native video playback, all built on one shared prefix, and the
 * payload that a load request carries. The payload holds the URL, the player view to render into,
 * a Context, and a loop count.
 */
package com.valsaro.pr.mytmobile.cardengine.customview.video;

import android.content.Context;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;

public class NativeVideoPlaybackEvents {

    /**
     * Each event name below is this prefix plus a suffix, so "playing" becomes
     * "native_video_playback.playing".
     */
    public static final String NAMESPACE                         = "native_video_playback.";
    public static final String EVENT_NATIVE_VIDEO_LOAD_REQUESTED = NAMESPACE + "load_video";
    public static final String EVENT_NATIVE_VIDEO_PLAYING        = NAMESPACE + "playing";
    public static final String EVENT_NATIVE_VIDEO_PAUSED         = NAMESPACE + "paused";
    public static final String EVENT_NATIVE_VIDEO_INCOMING_PHONE_CALL = NAMESPACE + "incoming_phone_call";
    public static final String EVENT_NATIVE_VIDEO_OFFSCREEN = NAMESPACE + "offscreen";

    /**
     * The publicly mutable fields are filled in by the sender and read back from the bus event by
     * the playback manager's load handler.
     */
    public static final class VideoPlaybackRequestedData implements BusEventData {
        public String url;
        public PlayerView playerView;
        public Context context;
        /**
         * This is the number of times the source is repeated. It defaults to 1, so a sender that
         * never sets it gets a single play-through.
         */
        public int loopCount = 1;

        @Override
        public String toString() {
            return "VideoPlaybackRequestedData{" +
                           "url='" + url + '\'' +
                           ", playerView=" + playerView +
                           "', context='" + context.toString() +
                           "', loopCount=" + loopCount +
                           '}';
        }
    }
}
