package com.valsaro.diagnostics.echolocate.lte.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateDataMetricsApplicationLauncher;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.echolocate.lte.triggers.DataMetricsPeriodicTrigger;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.issueassist.mediasession.model.Application;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionConfiguration;
import com.valsaro.diagnostics.issueassist.mediasession.model.Version;
import com.valsaro.diagnostics.issueassist.oem.ApplicationState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base for handlers of streaming applications whose playback shows in logcat. On focus gain the
 * logcat patterns of the application (from the media session configuration, latest version) are
 * listened for and a timeout is set. A streaming start pattern starts the periodic data metrics
 * trigger, a streaming end pattern stops it. Focus loss, screen off and the timeout stop
 * everything. Each step sends a one-shot event code.
 */
public abstract class BaseStreamingApplicationHandler extends BaseApplicationHandler {

    /**
     * Periods of 20000 ms, 30000 ms and 60000 ms.
     */
    private static final List<Long> STREAMING_PERIODS = Arrays.asList(20 * DateUtils.SECOND_IN_MILLIS,
            30 * DateUtils.SECOND_IN_MILLIS, 60 * DateUtils.SECOND_IN_MILLIS);
    private static final int CODE_SPREAD = 5;

    /**
     * Shadows the base-class field of the same name; the injector fills both.
     */
    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    public BaseStreamingApplicationHandler(LogcatListener logcatListener) {
        super(logcatListener);
        Injection.instance().getComponent().inject(this);
    }

    public abstract int getCodeBase();

    /**
     * Result actions of the patterns that start streaming.
     */
    public abstract List<String> getStreamingStartActions();

    /**
     * Result actions of the patterns that end streaming.
     */
    public abstract List<String> getStreamingEndActions();

    public int getFocusGainCode() {
        return getCodeBase() + 1;
    }

    public int getFocusLossCode() {
        return getCodeBase() + 2;
    }

    public int getScreenOffCode() {
        return getCodeBase() + 3;
    }

    public int getStreamingStartCode() {
        return getCodeBase() + 4;
    }

    public int getStreamingEndCode() {
        return getCodeBase() + 5;
    }

    public int getTimeoutCode() {
        return getCodeBase() + 6;
    }

    public int getInitialPeriodicCode() {
        return getCodeBase() + 10;
    }

    @Override
    public String getTimeoutAction() {
        return "EL_LTE_" + getTriggerApplication().name() + "_TIMEOUT";
    }

    @Override
    public int getTimeoutRequestCode() {
        return getCodeBase();
    }

    /**
     * The actions this handler reacts to besides app state and screen off.
     */
    public Set<String> getTrackedActions() {
        Set<String> actions = new HashSet<>();
        actions.addAll(getStreamingStartActions());
        actions.addAll(getStreamingEndActions());
        actions.add(getTimeoutAction());
        return actions;
    }

    @Override
    public List<String> getLogcatListenerIds() {
        List<String> ids = new ArrayList<>();
        for (LogcatListener.Item item : getLogcatItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * The configured patterns of this application whose result action is tracked here. Without a
     * configuration the handler listens to nothing and only reports focus and screen changes.
     */
    public List<LogcatListener.Item> getLogcatItems() {
        Version version = findVersion();
        if (version == null) {
            return Collections.emptyList();
        }
        List<LogcatListener.Item> items = new ArrayList<>();
        try {
            for (LogcatListener.Item item : version.getLogListenerItems()) {
                if (getTrackedActions().contains(item.getResultAction())) {
                    items.add(item);
                }
            }
        } catch (RuntimeException e) {
            Timber.e(e);
        }
        return items;
    }

    private Version findVersion() {
        try {
            MediaSessionConfiguration configuration =
                    new ConfigurationStorage().getConfiguration(MediaSessionConfiguration.class);
            for (Application application : configuration.getApplications()) {
                if (!getTriggerApplication().getPackageName().equals(application.getPackage())
                        || application.getVersions().isEmpty()) {
                    continue;
                }
                for (Version version : application.getVersions()) {
                    if (Boolean.TRUE.equals(version.getIsLatestVersion())) {
                        return version;
                    }
                }
                return application.getVersions().get(application.getVersions().size() - 1);
            }
        } catch (CombinedConfigurationException e) {
            Timber.e(e);
        }
        return null;
    }

    private DataMetricsPeriodicTrigger createPeriodicTrigger() {
        return new DataMetricsPeriodicTrigger(getTriggerApplication(), STREAMING_PERIODS,
                getInitialPeriodicCode(), CODE_SPREAD, DELAY_TEN_SECONDS);
    }

    @Override
    public boolean processNewIntent(Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        String logcatLine = intent.getStringExtra(LogcatListener.EXTRA_LOGCAT_LINE);
        if (getTimeoutAction().equals(action)) {
            sendOneShotLauncherEvent(getTimeoutCode());
            onTimeout(intent);
            return true;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (isFocused()) {
                sendOneShotLauncherEvent(getScreenOffCode());
                cancelAll();
                return true;
            }
            return false;
        }
        if (getStreamingStartActions().contains(action)) {
            sendOneShotLauncherEvent(getStreamingStartCode(), action, logcatLine == null ? "" : logcatLine);
            DataMetricsPeriodicTrigger trigger = createPeriodicTrigger();
            new EchoLocateDataMetricsApplicationLauncher().schedule(trigger);
            diagnosticPreferences.storePeriodicTrigger(trigger);
            return true;
        }
        if (getStreamingEndActions().contains(action)) {
            sendOneShotLauncherEvent(getStreamingEndCode(), action, logcatLine == null ? "" : logcatLine);
            cancelPeriodicTrigger();
            return true;
        }
        return false;
    }

    @Override
    public boolean processNewState(ApplicationState state) {
        switch (state) {
            case FOCUS_GAIN:
                sendOneShotLauncherEvent(getFocusGainCode());
                logcatListener.shouldBeAliveWhenEmpty();
                for (LogcatListener.Item item : getLogcatItems()) {
                    logcatListener.addListener(item);
                }
                scheduleTimeoutAndCancelPrevious(TIMEOUT_SEVENTY_MINUTES);
                setFocusGainState();
                return true;
            case FOCUS_LOSS:
                sendOneShotLauncherEvent(getFocusLossCode());
                cancelAll();
                setFocusLossState();
                return true;
        }
        return false;
    }
}
