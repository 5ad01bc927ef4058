/*
 * Plays card videos through a single ExoPlayer, driven by bus events as a state machine that
 * starts in Ready and, per its @Transition annotations, moves between Paused and Playing. A load
 * request swaps the player onto the request's view, rebuilds the fullscreen controls, and prepares
 * an HLS or progressive source, wrapped for looping, with playback held off. When the player
 * reaches READY it broadcasts a playing or paused event depending on playWhenReady, and those
 * events drive the Paused and Playing transitions. Entering Playing registers a call-state
 * listener and leaving it unregisters it. While Playing, an incoming call, app backgrounding, a
 * tab click or an offscreen event each pause the player.
 */
package com.valsaro.pr.mytmobile.cardengine.customview.video;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.valsaro.pr.androidcommon.concurrency.TMobileThread;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.EventBus;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.annotated.AnnotatedStateMachine;
import com.valsaro.pr.androidcommon.statemachine.annotated.Transition;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.application.di.KoinStatic;
import com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackEvents.VideoPlaybackRequestedData;
import com.valsaro.pr.mytmobile.extensions.ContextExtensionsKt;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import static com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackEvents.EVENT_NATIVE_VIDEO_INCOMING_PHONE_CALL;
import static com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackEvents.EVENT_NATIVE_VIDEO_LOAD_REQUESTED;
import static com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackEvents.EVENT_NATIVE_VIDEO_OFFSCREEN;
import static com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackEvents.EVENT_NATIVE_VIDEO_PAUSED;
import static com.valsaro.pr.mytmobile.cardengine.customview.video.NativeVideoPlaybackEvents.EVENT_NATIVE_VIDEO_PLAYING;

public final class NativeVideoPlaybackManager implements AnnotatedStateMachine {

    /**
     * These state names are used as annotation values, so they must stay compile-time constants
     * and match the transitions exactly.
     */
    private static final String PLAYING = "Playing";
    private static final String PAUSED = "Paused";
    private static final String READY = "Ready";
    private static final String HLS_FILE_EXTENSION = "M3U8";
    /**
     * This is static so the static videoOffscreen helper and the static PhoneCallListener can
     * broadcast without a manager instance.
     */
    private static final Lazy<EventBus> eventBus = KoinJavaComponent.inject(EventBus.class);
    /**
     * Set by openFullscreenDialog so that closeFullscreenDialog can put the view back where it
     * came from.
     */
    private ViewGroup currentPlayerViewParent;
    private SimpleExoPlayer player;
    private PlayerControlView controlView;
    private ImageView fullScreenIcon;
    private Dialog fullScreenDialog;
    /**
     * Decides whether the fullscreen button and the dialog's back press open or close fullscreen.
     */
    private boolean fullscreen = false;
    private PlayerView currentPlayerView;
    private PhoneCallListener phoneCallListener;
    private Context context;
    /**
     * Copied from each load request before the source is built, so each request's count applies
     * only to its own video.
     */
    private int loopCount = 1;

    /**
     * Player creation is posted to the UI thread rather than done inline.
     */
    public NativeVideoPlaybackManager() {
        TMobileThread.runOnUiThread(() -> {
            initPlayer();
            TmoLog.d("Ready to play video");
        });
    }

    private void closeFullscreenDialog() {
        // Reverses openFullscreenDialog: it detaches the view from the dialog content and re-adds
        // it to the saved parent. It relies on open having run first, so that the parent is set.
        if (currentPlayerView != null) {
            ((ViewGroup) currentPlayerView.getParent()).removeView(currentPlayerView);
            currentPlayerViewParent.addView(currentPlayerView);
            fullscreen = false;
            fullScreenDialog.dismiss();
            fullScreenIcon.setImageResource(R.drawable.ic_fullscreen_expand);
        }
    }

    /**
     * Creates the listener lazily and keeps one instance. Registering and unregistering must pass
     * the same object, because LISTEN_NONE stops updates only for the listener it is given.
     */
    private PhoneCallListener getPhoneCallListener() {
        if (phoneCallListener == null)
            phoneCallListener = new PhoneCallListener();
        return phoneCallListener;
    }

    private TelephonyManager getTelephonyManager() {
        return ContextExtensionsKt.getTelephonyManager(KoinStatic.getAppContext());
    }

    /**
     * Runs on every load, because the target view and Context change per request. The dialog is
     * therefore recreated with the new request's Context.
     */
    private void initControls() {
        controlView = currentPlayerView.findViewById(com.valsaro.cardengine.R.id.exo_controller);

        initFullScreenDialog();
        initFullscreenButton();
    }

    private void initFullScreenDialog() {
        // The back press first moves the view back into the card while fullscreen, then lets the
        // default handling dismiss the dialog.
        fullScreenDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (fullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    private void initFullscreenButton() {
        controlView = currentPlayerView.findViewById(com.valsaro.cardengine.R.id.exo_controller);
        FrameLayout fullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        fullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        // One button toggles both ways, based on the fullscreen flag.
        fullScreenButton.setOnClickListener( view -> {
            TmoLog.e("Fullscreen clicked");
            if (!fullscreen) {
                openFullscreenDialog();
            } else {
                closeFullscreenDialog();
            }
        });
    }

    @MainThread
    private void initPlayer() {
        TmoLog.d("Initializing video player");

        // Built from the application context, so the player is not tied to any one card's Context.
        player = new SimpleExoPlayer.Builder(KoinStatic.getAppContext()).build();
        player.addListener(videoListener);
        player.addListener(playerEventListener);
        // Loads turn this back off, so a newly prepared video waits paused.
        player.setPlayWhenReady(true);
    }

    /**
     * Shares one data source factory, with the user agent and a bandwidth meter, between the HLS
     * and progressive paths; the choice between them is made by the extension check.
     */
    private void loadVideo(String url) {
        Application context = KoinStatic.getAppContext();
        String userAgent = Util.getUserAgent(context, "T-Mobile");
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(context, userAgent, new DefaultBandwidthMeter.Builder(context).build());
        Uri uri = Uri.parse(url);
        if (url.toUpperCase().contains(HLS_FILE_EXTENSION))
            loadVideoHls(dataSourceFactory, uri);
        else
            loadVideoMedia(dataSourceFactory, uri);
    }

    private void loadVideoHls(DataSource.Factory dataSourceFactory, Uri uri) {
        DefaultHlsDataSourceFactory hlsDataSourceFactory = new DefaultHlsDataSourceFactory(dataSourceFactory);
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(hlsDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        // The loop count is the number of repetitions: with loopCount 3 the HLS stream plays three
        // times and then ends.
        LoopingMediaSource loopingSource = new LoopingMediaSource(hlsMediaSource, loopCount);
        player.prepare(loopingSource);
        // Holding playback off makes the READY callback broadcast the paused event, which settles
        // the machine in Paused.
        player.setPlayWhenReady(false);
    }

    private void loadVideoMedia(DataSource.Factory dataSourceFactory, Uri uri) {
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource, loopCount);
        player.prepare(loopingSource);
        // The same paused preparation as the HLS path, so both kinds of source leave the machine
        // in Paused once ready.
        player.setPlayWhenReady(false);
    }

    /**
     * Declared only for Playing, so a background event while Paused or Ready does nothing here.
     * The state is left to change when the pause is reported back through the player callback.
     */
    @Transition(
            currentState = PLAYING,
            event = "application.event.background",
            nextState = PLAYING
    )
    private void onAppBackgrounded(BusEvent event) {
        TmoLog.d("onAppBackgrounded");
        // Setting playWhenReady to false while READY fires the state callback, which broadcasts
        // the paused event and so moves the machine to Paused.
        TMobileThread.runOnUiThread(() -> player.setPlayWhenReady(false));
    }

    /**
     * The incoming-call event is sent by PhoneCallListener, which is registered only while
     * Playing.
     */
    @Transition(
            currentState = PLAYING,
            event = EVENT_NATIVE_VIDEO_INCOMING_PHONE_CALL,
            nextState = PLAYING
    )
    private void onIncomingPhoneCall(BusEvent event) {
        TmoLog.d("onIncomingPhoneCall");
        TMobileThread.runOnUiThread(() -> player.setPlayWhenReady(false));
    }

    /**
     * Accepted from Ready, and the machine then sits in Paused; later load requests from Paused or
     * Playing reach this method through the transitions below.
     */
    @Transition(
            currentState = READY,
            event = EVENT_NATIVE_VIDEO_LOAD_REQUESTED,
            nextState = PAUSED
    )
    @SuppressWarnings("unused")
    private void onLoadVideoRequested(BusEvent event) {
        // Validation is done inside the posted block. A null event, missing data, or a null or
        // empty URL is logged and the player is left untouched.
        TMobileThread.runOnUiThread(() -> {
            if (event != null && event.hasData()) {
                VideoPlaybackRequestedData data = event.getData(VideoPlaybackRequestedData.class);
                if (data != null && !Strings.isNullOrEmpty(data.url)) {
                    TmoLog.d("Video playback requested: " + data.url);
                    loopCount = data.loopCount;
                    // Moves the player's output from the previously used view to the new one. On
                    // the first load the previous view is still null.
                    PlayerView.switchTargetView(player, currentPlayerView, data.playerView);
                    currentPlayerView = data.playerView;
                    // The Context must be stored before initControls, because the fullscreen
                    // dialog is built from it.
                    context = data.context;
                    initControls();
                    loadVideo(data.url);
                } else
                    TmoLog.w("Invalid video playback request URL.");
            } else
                TmoLog.w("Invalid video playback request.");
        });
    }

    @Transition(
            currentState = PAUSED,
            event = EVENT_NATIVE_VIDEO_LOAD_REQUESTED,
            nextState = PAUSED
    )
    @SuppressWarnings("unused")
    private void onLoadVideoRequestedWhilePaused(BusEvent event) {
        // Reloading from Paused reuses the same handling and stays in Paused.
        onLoadVideoRequested(event);
    }

    /**
     * The state stays Playing; the paused event from the newly loaded video then moves it to Paused.
     */
    @Transition(
            currentState = PLAYING,
            event = EVENT_NATIVE_VIDEO_LOAD_REQUESTED,
            nextState = PLAYING
    )
    @SuppressWarnings("unused")
    private void onLoadVideoRequestedWhilePlaying(BusEvent event) {
        onLoadVideoRequested(event);
    }

    /**
     * A tab click pauses playback the same way as backgrounding.
     */
    @Transition(
            currentState = PLAYING,
            event = "tabs.event.tab_clicked",
            nextState = PLAYING
    )
    private void onTabClickEvent(BusEvent event) {
        TmoLog.d("onTabClickEvent");
        TMobileThread.runOnUiThread(() -> player.setPlayWhenReady(false));
    }

    /**
     * Reached through the static videoOffscreen helper.
     */
    @Transition(
            currentState = PLAYING,
            event = EVENT_NATIVE_VIDEO_OFFSCREEN,
            nextState = PLAYING
    )
    private void onVideoOffScreen(BusEvent event) {
        TmoLog.d("onVideoOffScreen");
        TMobileThread.runOnUiThread(() -> player.setPlayWhenReady(false));
    }

    /**
     * Triggered by the READY callback when playWhenReady is false. Leaving Playing stops
     * call-state updates.
     */
    @Transition(
            currentState = PLAYING,
            event = EVENT_NATIVE_VIDEO_PAUSED,
            nextState = PAUSED
    )
    private void onVideoPaused(BusEvent event) {
        TmoLog.d("onVideoPaused");
        unregisterPhoneCallListener();
    }

    /**
     * Triggered when playback starts with playWhenReady true, for example from the player
     * controls. Call monitoring is active only from here on.
     */
    @Transition(
            currentState = PAUSED,
            event = EVENT_NATIVE_VIDEO_PLAYING,
            nextState = PLAYING
    )
    @SuppressWarnings("unused")
    private void onVideoPlaying(BusEvent event) {
        TmoLog.d("onVideoPlaying");
        registerPhoneCallListener();
    }

    private void openFullscreenDialog() {
        if (currentPlayerView != null) {
            // The parent is saved before detaching, since closeFullscreenDialog re-adds the view
            // to exactly this parent.
            currentPlayerViewParent = (ViewGroup) currentPlayerView.getParent();
            currentPlayerViewParent.removeView(currentPlayerView);
            fullScreenDialog.addContentView(currentPlayerView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullScreenIcon.setImageResource(R.drawable.ic_fullscreen_shrink);
            fullscreen = true;
            fullScreenDialog.show();
        }
    }

    private void registerPhoneCallListener() {
        // Registration is posted to the UI thread, and it uses the shared listener instance.
        TMobileThread.runOnUiThread(() -> getTelephonyManager().listen(getPhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE));
    }

    /**
     * Lets callers that do not hold the manager report that the video has scrolled off screen; it
     * takes effect only while Playing.
     */
    public static void videoOffscreen() {
        eventBus.getValue().broadcastDefaultScope(new BusEvent(EVENT_NATIVE_VIDEO_OFFSCREEN));
    }

    private void unregisterPhoneCallListener() {
        TMobileThread.runOnUiThread(() -> getTelephonyManager().listen(getPhoneCallListener(), PhoneStateListener.LISTEN_NONE));
    }

    @NotNull
    @Override
    public String getInitialState() {
        return READY;
    }

    @Override
    public String getStateMachineName() {
        return NativeVideoPlaybackManager.class.getSimpleName();
    }

    /**
     * This listener only logs rendering and size changes; it sends no events.
     */
    private final Player.Listener videoListener = new Player.Listener() {
        @Override
        public void onRenderedFirstFrame() {
            TmoLog.d("First frame rendered.");
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            TmoLog.d("Surface size changed (%d, %d)", width, height);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            TmoLog.d("Video size changed (%d, %d)", videoSize.width, videoSize.height);
        }
    };

    /**
     * This listener logs player changes, and its READY case reports playback back to the state
     * machine as bus events.
     */
    private final Player.Listener playerEventListener = new Player.Listener() {

        @Override
        public void onLoadingChanged(boolean isLoading) {
            TmoLog.d("Is loading: " + isLoading);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            TmoLog.d("Playback parameters changed: " + playbackParameters);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            TmoLog.e(error);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    TmoLog.d("The player does not have any media to play.");
                    break;
                case Player.STATE_BUFFERING:
                    TmoLog.d("The player is not able to immediately play from its current position. " +
                            "This state typically occurs when more data needs to be loaded.");
                    break;
                // READY is the only state that broadcasts. For example, a freshly loaded video
                // reports (false, READY), which sends paused; pressing play then reports (true,
                // READY), which sends playing. IDLE, BUFFERING and ENDED send nothing.
                case Player.STATE_READY:
                    TmoLog.d("The player is able to immediately play from its current position. " +
                            "The player will be playing if playWhenReady is true, and paused otherwise.");
                    eventBus.getValue().broadcastDefaultScope(new BusEvent(playWhenReady ?
                            EVENT_NATIVE_VIDEO_PLAYING :
                            EVENT_NATIVE_VIDEO_PAUSED));
                    break;
                case Player.STATE_ENDED:
                    TmoLog.d("The player has finished playing the media.");
                    break;
                default:
                    TmoLog.d("Player state changed. playWhenReady: " + playWhenReady + ", playbackState: " + playbackState);
                    break;
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            TmoLog.d("Position discontinuity: " + reason);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            TmoLog.d("Repeat mode changed: " + repeatMode);
        }

        public void onSeekProcessed() {
            TmoLog.d("Video seek processed.");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            TmoLog.d("Shuffle mode changed: " + shuffleModeEnabled);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            TmoLog.d("Timeline changed");
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            TmoLog.d("Tracks changed");
        }
    };

    /**
     * Static, so it holds no reference to a manager, and it reaches the bus through the static
     * field.
     */
    public static class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    TmoLog.e("Phone Call State Off-hook");
                    break;
                // Only ringing is broadcast, and that pauses playback while Playing; off-hook and
                // idle are only logged.
                case TelephonyManager.CALL_STATE_RINGING:
                    TmoLog.e("Phone Call State Ringing");
                    eventBus.getValue().broadcastDefaultScope(new BusEvent(EVENT_NATIVE_VIDEO_INCOMING_PHONE_CALL));
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    TmoLog.e("Phone Call State Idle");
                    break;
                default:
                    TmoLog.d("onCallStateChanged, unhandled state: %d", state);
                    break;
            }
        }
    }

}
