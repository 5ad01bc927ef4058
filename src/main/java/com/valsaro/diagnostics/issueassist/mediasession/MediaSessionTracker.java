/*
 * Builds one media session report per start broadcast. The constructor registers for start, stop
 * and logcat-pattern broadcasts on the local broadcast manager and subscribes to configuration
 * updates. A start broadcast closes any open session, creates a report with the start environment,
 * and registers the logcat patterns of the chosen application version. Pattern broadcasts then
 * fill in the resolution and codec and count plays and pauses. A stop or streaming-end broadcast
 * stores the report with the end environment. currentReport, currentVersion and currentItems
 * describe the one open session, and onReceive and dispose are synchronized on the tracker.
 */
package com.valsaro.diagnostics.issueassist.mediasession;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.echolocate.lte.logcat.Shell;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.mediasession.model.Application;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionConfiguration;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionReport;
import com.valsaro.diagnostics.issueassist.mediasession.model.Version;
import com.valsaro.diagnostics.issueassist.mediasession.patterns.MediaSessionConstants;
import com.valsaro.diagnostics.issueassist.mediasession.storage.MediaSessionReportStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Builds one media session report per reported launch of a media application. The start broadcast
 * opens the session and registers the logcat patterns of the application's latest configured
 * version; the pattern broadcasts fill in resolution, codec and playback counts; the stop
 * broadcast closes the session with the end environment and stores the report.
 */
public class MediaSessionTracker extends BroadcastReceiver implements IDisposable {

    /**
     * Action names a start or stop broadcast must carry. A start also needs the application
     * package under EXTRA_APPLICATION_NAME.
     */
    public static final String START_ACTION = "startMediaSessionReport";
    public static final String STOP_ACTION = "stopMediaSessionReport";
    private static final String EXTRA_APPLICATION_NAME = "ApplicationName";

    @Inject
    public DiagnosticsBus diagnosticsBus;

    /**
     * The application context, not the one passed in, so the tracker does not keep a shorter-lived
     * context alive.
     */
    private final Context context;
    private final EnvironmentDataCollector environmentDataCollector;
    private final LocalBroadcastManager localBroadcastManager;
    private final LogcatListener logcatListener;
    private final Disposable disposable;

    /**
     * Cached configuration. Null means it is not loaded yet or was reset by a configuration
     * update.
     */
    private MediaSessionConfiguration configuration;
    /**
     * Non-null only while a session is open.
     */
    private MediaSessionReport currentReport;
    private Version currentVersion;
    /**
     * Logcat items registered for the open session, kept so exactly these can be removed again.
     */
    private final List<LogcatListener.Item> currentItems = new ArrayList<>();

    public MediaSessionTracker(Context context, EnvironmentDataCollector environmentDataCollector) {
        // Must come first, because diagnosticsBus is used further down in the constructor.
        Injection.instance().getComponent().inject(this);
        this.context = context.getApplicationContext();
        this.environmentDataCollector = environmentDataCollector;
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this.context);
        this.logcatListener = new LogcatListener(this.context, new Shell());

        // Every action handled in onReceive is listed here. An action not added here never reaches
        // the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(START_ACTION);
        filter.addAction(STOP_ACTION);
        filter.addAction(MediaSessionConstants.NATIVE_WINDOW_ACTION);
        filter.addAction(MediaSessionConstants.ON_CODEC_ACTION);
        filter.addAction(MediaSessionConstants.INIT_CODEC_ACTION);
        filter.addAction(MediaSessionConstants.ON_PLAYBACK_STATE_ACTION);
        filter.addAction(MediaSessionConstants.SET_PLAYBACK_STATE_ACTION);
        filter.addAction(MediaSessionConstants.YOUTUBE_STREAMING_END_ACTION);
        filter.addAction(MediaSessionConstants.NETFLIX_STREAMING_PLAY_ACTION);
        filter.addAction(MediaSessionConstants.NETFLIX_STREAMING_PAUSE_ACTION);
        filter.addAction(MediaSessionConstants.NETFLIX_STREAMING_END_ACTION);
        filter.addAction(MediaSessionConstants.FACEBOOK_STREAMING_PLAY_ACTION);
        filter.addAction(MediaSessionConstants.FACEBOOK_STREAMING_PAUSE_ACTION);
        filter.addAction(MediaSessionConstants.FACEBOOK_STREAMING_END_ACTION);
        localBroadcastManager.registerReceiver(this, filter);

        // Any configuration update drops the cache, so the next getConfiguration call reloads from
        // storage.
        disposable = diagnosticsBus.register(CombinedConfigurationUpdatedEvent.class)
                .subscribe(new Consumer<CombinedConfigurationUpdatedEvent>() {
                    @Override
                    public void accept(CombinedConfigurationUpdatedEvent event) {
                        configuration = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors on the bus stream are only logged.
                        Timber.e(throwable);
                    }
                });
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        // A broadcast without an action is ignored.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Read for every action. It is null for start and stop, which do not carry a logcat line.
        String line = intent.getStringExtra(LogcatListener.EXTRA_LOGCAT_LINE);
        switch (action) {
            case START_ACTION:
                startSession(intent.getStringExtra(EXTRA_APPLICATION_NAME));
                break;
            case STOP_ACTION:
                stopSession();
                break;
            case MediaSessionConstants.NATIVE_WINDOW_ACTION:
                onResolution(line);
                break;
            case MediaSessionConstants.ON_CODEC_ACTION:
            case MediaSessionConstants.INIT_CODEC_ACTION:
                onCodec(line);
                break;
            case MediaSessionConstants.ON_PLAYBACK_STATE_ACTION:
            case MediaSessionConstants.SET_PLAYBACK_STATE_ACTION:
            case MediaSessionConstants.NETFLIX_STREAMING_PLAY_ACTION:
            case MediaSessionConstants.FACEBOOK_STREAMING_PLAY_ACTION:
                // All four play-type actions raise the play count. Without an open report they are
                // dropped.
                if (currentReport != null) {
                    currentReport.getPlayback().onPlay();
                }
                break;
            case MediaSessionConstants.NETFLIX_STREAMING_PAUSE_ACTION:
            case MediaSessionConstants.FACEBOOK_STREAMING_PAUSE_ACTION:
                if (currentReport != null) {
                    currentReport.getPlayback().onPause();
                }
                break;
            // Reached by the YouTube, Netflix and Facebook streaming-end actions, the only
            // registered actions not named in a case.
            default:
                // The streaming end patterns close the session as the stop broadcast does.
                stopSession();
                break;
        }
    }

    private MediaSessionConfiguration getConfiguration() {
        // Loads lazily. After a failed load the cache stays null, so the next call tries again.
        if (configuration == null) {
            try {
                configuration = new ConfigurationStorage().getConfiguration(MediaSessionConfiguration.class);
            } catch (CombinedConfigurationException e) {
                Timber.e(e);
            }
        }
        return configuration;
    }

    /**
     * The version marked latest wins; otherwise the last one listed.
     */
    private Version findVersion(String packageName) {
        // Takes the first application whose package matches and which has at least one version. A
        // matching entry with no versions is skipped, so a later entry with the same package can
        // still match. For versions [A false, B null, C false] the result is C; for [A true, B
        // true] it is A.
        MediaSessionConfiguration config = getConfiguration();
        if (config == null || packageName == null) {
            return null;
        }
        for (Application application : config.getApplications()) {
            if (!packageName.equals(application.getPackage()) || application.getVersions().isEmpty()) {
                continue;
            }
            for (Version version : application.getVersions()) {
                // Boolean.TRUE.equals treats a null flag as false.
                if (Boolean.TRUE.equals(version.getIsLatestVersion())) {
                    return version;
                }
            }
            return application.getVersions().get(application.getVersions().size() - 1);
        }
        return null;
    }

    private void startSession(String packageName) {
        // A second start closes and stores the first session before opening a new one.
        if (currentReport != null) {
            stopSession();
        }
        // A start without a package name still closes the previous session but opens none.
        if (packageName == null) {
            return;
        }
        // The playback counters start at 0 and the start environment is taken now. Resolution and
        // codec stay null until a matching logcat line arrives.
        MediaSessionReport report = new MediaSessionReport();
        report.setPackageName(packageName);
        report.setTimestamp(new TMobileDateFormat().format(new Date()));
        report.setPlayback(new MediaSessionReport.PlaybackInfo());
        report.setStartEnvironment(environmentDataCollector.getEnvironmentData(System.currentTimeMillis(), null));
        currentReport = report;

        // May be null when no configuration or no matching application exists. The report is still
        // stored, without patterns, resolution or codec.
        currentVersion = findVersion(packageName);
        if (currentVersion != null) {
            try {
                // If reading the items throws, nothing is added and no patterns are registered.
                // currentVersion is still set, so its regexes are used if matching broadcasts
                // arrive.
                currentItems.addAll(currentVersion.getLogListenerItems());
            } catch (RuntimeException e) {
                // An unknown stream type in the configuration leaves the session without patterns.
                Timber.e(e);
            }
            // Registered only after the list is complete, so removeListeners later removes exactly
            // what was added.
            for (LogcatListener.Item item : currentItems) {
                logcatListener.addListener(item);
            }
        }
        Timber.d("MdSs:media session started for %s", packageName);
    }

    private void stopSession() {
        // State is cleared before the null check, so listeners are always removed even when no
        // report is open.
        MediaSessionReport report = currentReport;
        currentReport = null;
        removeListeners();
        currentVersion = null;
        if (report == null) {
            return;
        }
        // The end environment is taken at stop time, then the report goes to storage.
        report.setEndEnvironment(environmentDataCollector.getEnvironmentData(System.currentTimeMillis(), null));
        new MediaSessionReportStorage(context).store(report);
        Timber.d("MdSs:media session stored for %s", report.getPackageName());
    }

    private void removeListeners() {
        for (LogcatListener.Item item : currentItems) {
            logcatListener.removeListener(item);
        }
        // Cleared after removal so a later session starts with an empty list.
        currentItems.clear();
    }

    private void onResolution(String line) {
        // Lines that arrive with no session or version are ignored.
        if (currentReport == null || currentVersion == null || line == null) {
            return;
        }
        Integer width = findNumber(currentVersion.getResolutionWidthRegex(), line);
        Integer height = findNumber(currentVersion.getResolutionHeightRegex(), line);
        // Both dimensions must parse. A line that gives a width but no height leaves the previous
        // resolution in place.
        if (width != null && height != null) {
            currentReport.setResolution(new MediaSessionReport.ResolutionInfo(width, height));
        }
    }

    private void onCodec(String line) {
        if (currentReport == null || currentVersion == null || line == null) {
            return;
        }
        // A later codec line replaces the earlier one, so the last match wins.
        String codec = find(currentVersion.getCodecRegex(), line);
        if (codec != null) {
            currentReport.setCodec(new MediaSessionReport.CodecInfo(codec));
        }
    }

    /**
     * The first group of the regular expression, or the whole match when it has no group.
     */
    private static String find(String regex, String line) {
        // A version without this regex yields no value instead of failing.
        if (regex == null) {
            return null;
        }
        // Compiled on every call. find scans for the first match anywhere in the line; the whole
        // line need not match.
        Matcher matcher = Pattern.compile(regex).matcher(line);
        if (!matcher.find()) {
            return null;
        }
        // With regex "(\d+)x" and line "size 1920x1080" the result is "1920". Without a group the
        // whole match is returned.
        return matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
    }

    private static Integer findNumber(String regex, String line) {
        // Non-digits are stripped before parsing, so "w=1,920" becomes 1920.
        String value = find(regex, line);
        if (value == null) {
            return null;
        }
        try {
            // A value with no digits becomes "", and one too long for an int overflows. Both throw
            // NumberFormatException and give null.
            return Integer.valueOf(value.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public synchronized void dispose() {
        // Unregisters first so no broadcast arrives while teardown runs. An open report is not
        // stored, because stopSession is not called.
        localBroadcastManager.unregisterReceiver(this);
        removeListeners();
        logcatListener.stop();
        diagnosticsBus.unregister(disposable);
    }
}
