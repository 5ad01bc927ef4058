/*
 * Routes incoming broadcast intents to per-application handlers. An application-state intent names
 * a package and a state. The package is matched against TriggerApplication, a handler is built for
 * it, and the parsed state is delivered. Other actions go to the first handler that tracks them.
 * Screen-off goes to all six handler types. Handlers are created fresh for each intent, so any
 * state that lasts between intents has to live in the handlers' shared preferences and alarms.
 */
package com.valsaro.diagnostics.echolocate.lte.handlers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.echolocate.lte.TriggerApplication;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.EnumParser;
import com.valsaro.diagnostics.issueassist.oem.ApplicationState;

import timber.log.Timber;

/**
 * Dispatches application state and tracked action intents to the matching application handlers
 */

public class ApplicationHandler {

    /**
     * Given only to the handlers that need a Context.
     */
    private final Context context;
    private final LogcatListener logcatListener;

    public ApplicationHandler(Context context, LogcatListener logcatListener) {
        this.context = context;
        this.logcatListener = logcatListener;
    }

    /**
     * Applications that are handled by logcat get the shared listener, and the others get the
     * Context. Any enum value not listed in the switch yields null, and handleIntent then drops
     * the intent.
     */
    @Nullable
    public static BaseApplicationHandler createHandlerForApplication(Context context, LogcatListener listener, TriggerApplication application) {
        switch (application) {
            case YOUTUBE:
                return new YouTubeHandler(listener);
            case YOUTUBE_TV:
                return new YouTubeTvHandler(context);
            case FACEBOOK:
                return new FacebookHandler(context);
            case INSTAGRAM:
                return new InstagramHandler(context);
            case SPEED_TEST:
                return new SpeedtestHandler(listener);
            case NETFLIX:
                return new NetflixHandler(listener);
        }
        return null;
    }

    @Nullable
    private TriggerApplication extractApplicationFromIntent(Intent intent) {
        if (!intent.hasExtra("ApplicationPackageName")) {
            return null;
        }
        String applicationName = intent.getStringExtra("ApplicationPackageName");
        for (TriggerApplication application : TriggerApplication.values()) {
            if (application.getPackageName().equals(applicationName))
                return application;
        }
        return null;
    }

    /**
     * A missing extra and any unparseable value both map to UNSUPPORTED, so callers only need to
     * check for that one value.
     */
    private ApplicationState extractApplicationStateFromIntent(Intent intent) {
        if (!intent.hasExtra("ApplicationState")) {
            return ApplicationState.UNSUPPORTED;
        }
        return EnumParser.parse(ApplicationState.class, intent.getStringExtra("ApplicationState"), ApplicationState.UNSUPPORTED);
    }

    /**
     * Branches are tested in order and only the first match runs. An action tracked by more than
     * one handler therefore reaches Speedtest first, then Netflix, then YouTube.
     */
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // These three instances are used to read tracked actions and are reused for the screen-off
        // fan-out. The per-action branches below build fresh instances instead.
        NetflixHandler netflixHandler = new NetflixHandler(logcatListener);
        YouTubeHandler youTubeHandler = new YouTubeHandler(logcatListener);
        SpeedtestHandler speedtestHandler = new SpeedtestHandler(logcatListener);
        if (TextUtils.isEmpty(action)) {
            Timber.d("Empty or null action");
        } else if ("diagandroid.app.ApplicationState".equals(action)) {
            TriggerApplication triggerApplication = extractApplicationFromIntent(intent);
            if (triggerApplication == null) return;
            BaseApplicationHandler handler = createHandlerForApplication(context, logcatListener, triggerApplication);
            if (handler == null) return;
            ApplicationState applicationState = extractApplicationStateFromIntent(intent);
            // UNSUPPORTED is filtered here, so onStateChanged never receives it from this path.
            if (ApplicationState.UNSUPPORTED.equals(applicationState)) {
                Timber.d("Application state Unsupported.");
                return;
            } else {
                handler.onStateChanged(applicationState);
            }
        } else if (speedtestHandler.getTrackedActions().contains(action)) {
            new SpeedtestHandler(logcatListener).onNewIntent(intent);
        } else if (netflixHandler.getTrackedActions().contains(action)) {
            new NetflixHandler(logcatListener).onNewIntent(intent);
        } else if (youTubeHandler.getTrackedActions().contains(action)) {
            new YouTubeHandler(logcatListener).onNewIntent(intent);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            new FacebookHandler(context).onNewIntent(intent);
            new InstagramHandler(context).onNewIntent(intent);
            new YouTubeTvHandler(context).onNewIntent(intent);
            youTubeHandler.onNewIntent(intent);
            netflixHandler.onNewIntent(intent);
            speedtestHandler.onNewIntent(intent);
        }
    }
}
