package com.valsaro.diagnostics.issueassist.mediasession.module;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IIntentDescription;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.IntentDescription;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.issueassist.mediasession.MediaSessionTracker;
import com.valsaro.diagnostics.issueassist.mediasession.model.Application;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionAppDbData;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionConfiguration;
import com.valsaro.diagnostics.issueassist.mediasession.storage.mediaapps.MediaSessionAppStorage;
import com.valsaro.diagnostics.issueassist.oem.ApplicationState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Starts and stops media-session reports in MediaSessionTracker, driven by app focus events and by
 * the media-session configuration, which can be reloaded at runtime.
 */
public class MediaSessionModule extends DiagnosticAgreementBasedModule {

    @Inject
    public DiagnosticsBus diagnosticBus;

    @Inject
    public Utils utils;
    private Disposable disposable;
    private boolean isMediaSessionEnabled;
    private int sampleRate;
    private List<String> registeredApplications;
    private MediaSessionAppStorage mediaSessionAppStorage;
    private MediaSessionConfiguration mediaSessionConfiguration;

    /**
     * Registration filter for the ApplicationState extra in onRegister; onEvent compares against
     * the same enum names, ignoring case.
     */
    private static final String[] ACCEPTED_STATES = {
        ApplicationState.FOCUS_GAIN.name(),
        ApplicationState.FOCUS_LOSS.name()
    };
    private static final int MIN_BATTERY_LEVEL = 15;
    private static final int INVALID = -1;

    public MediaSessionModule(PermissionChecker checker, Context context) {
        super(checker, context);
        // Fills utils and diagnosticBus here, so both are set before onStart or onEvent use them.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.MEDIA_SESSION;
    }

    @Override
    public void onEvent(Event event, IModuleTaskExecutor taskExecutor) {
        final long currentTime = System.currentTimeMillis();

        // Until a configuration loads, this flag keeps its default of false, so every event only
        // sends a stop.
        if (!isMediaSessionEnabled) {
            Timber.d("MdSs:MediaSessionModule is disabled");
            stopMediaSession();
            return;
        }

        // INVALID means no battery intent was available; the low-battery check is then skipped
        // rather than treated as low.
        int currentBatteryLevel = getCurrentBatteryLevel();

        // Each early exit sends a stop broadcast so a report already running for a media app ends
        // as well.
        if(currentBatteryLevel != INVALID && currentBatteryLevel < MIN_BATTERY_LEVEL){
            Timber.d("MdSs:Battery level is less than 15");
            stopMediaSession();
            return;
        }

        final String applicationName = event.getExtras().getString("ApplicationPackageName");
        final String appState = event.getExtras().getString("ApplicationState");

        if(TextUtils.isEmpty(applicationName) || TextUtils.isEmpty(appState)){
            Timber.d("MdSs:Either applicationName or appState is null");
            stopMediaSession();
            return;
        }

        // Packages not in the configured list are ignored without any broadcast.
        if (registeredApplications.contains(applicationName)) {
            if (appState.equalsIgnoreCase(ApplicationState.FOCUS_GAIN.name())) {
                int currentLaunchCount = mediaSessionAppStorage.fetchMediaSessionApplicationLaunchCount(applicationName);
                currentLaunchCount = currentLaunchCount + 1;
                // Sampling example with sampleRate 5: stored counts 1..5 become 2..6; 2 to 5 are
                // saved and skipped, while 6 gives 6 % 5 == 1, so a report starts and the count
                // resets to 1. One launch in five reports.
                if( sampleRate > 1 && currentLaunchCount % sampleRate != 1) {
                    mediaSessionAppStorage.updateMediaSessionApplicationLaunchCount(applicationName, currentLaunchCount);
                    Timber.d("MdSs:didn't met sample rate criteria for application %s launch count %s", applicationName, currentLaunchCount);
                    return;
                }

                mediaSessionAppStorage.updateMediaSessionApplicationLaunchCount(applicationName, 1);
                Timber.d("MdSs:Met sample rate criteria for application %s", applicationName);
                taskExecutor.execute(new IModuleTask() {
                    @Override
                    public void run(IDaoContainer daoContainer) {
                        Intent startIntent = new Intent("startMediaSessionReport");
                        startIntent.setClass(context, MediaSessionTracker.class);
                        startIntent.putExtra("ApplicationName", applicationName);
                        startIntent.putExtra("ApplicationState", appState);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(startIntent);
                        // currentTime is taken before queuing, so this duration includes the wait
                        // in the executor as well as the broadcast.
                        long diff = System.currentTimeMillis() - currentTime;
                        new DevLogUtils().logEventTimeMessage("OnEvent- MediaSessionModule: FOCUS_GAIN", diff);
                    }
                });
            } else if (appState.equalsIgnoreCase(ApplicationState.FOCUS_LOSS.name())) {
                // Focus loss is not sampled and leaves the launch count alone; a stop is sent even
                // when the matching gain was skipped.
                taskExecutor.execute(new IModuleTask() {
                    @Override
                    public void run(IDaoContainer daoContainer) {
                        Intent stopIntent = new Intent("stopMediaSessionReport");
                        stopIntent.setClass(context, MediaSessionTracker.class);
                        stopIntent.putExtra("ApplicationName", applicationName);
                        stopIntent.putExtra("ApplicationState", appState);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(stopIntent);
                        long diff = System.currentTimeMillis() - currentTime;
                        new DevLogUtils().logEventTimeMessage("OnEvent- MediaSessionModule: FOCUS_LOSS", diff);
                    }
                });
            }
        }
    }

    /**
     * On a configuration error, the previous settings and application list stay in place.
     */
    private void fetchMediaInfoFromConfiguration() {
        try {
            ConfigurationStorage configurationStorage = new ConfigurationStorage();
            mediaSessionConfiguration = configurationStorage.getConfiguration(MediaSessionConfiguration.class);
            isMediaSessionEnabled = mediaSessionConfiguration.getIsFeatureEnabled();
            sampleRate = mediaSessionConfiguration.getSampleRate();
            persistMediaSessionAppInDb(mediaSessionConfiguration.getApplications());
        } catch (CombinedConfigurationException e) {
            Timber.e(e);
        }
    }

    private int getCurrentBatteryLevel(){
        Intent batteryIntent = utils.getBatteryState();
        if(batteryIntent == null) return INVALID;
        // Example: level 50 on scale 200 gives 25 percent.
        int rawLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int batteryLevel = rawLevel * 100 / scale;
        return batteryLevel;
    }

    /**
     * Clearing first means packages dropped from the configuration stop being tracked; entries
     * with empty package names are skipped.
     */
    private void persistMediaSessionAppInDb( List<Application> applications) {
        registeredApplications.clear();
        for (Application application : applications) {
            if (!TextUtils.isEmpty(application.getPackage())) {
                registeredApplications.add(application.getPackage());
                MediaSessionAppDbData mediaSessionAppDbData = new MediaSessionAppDbData();
                mediaSessionAppDbData.setPackageName(application.getPackage());
                mediaSessionAppStorage.saveMediaSessionAppDetails(mediaSessionAppDbData);
            }
        }
    }

    /**
     * Each configuration update reloads the settings and the application list. Errors from the bus
     * are rethrown as IllegalStateException.
     */
    private void registerConfigurationUpdateEvent() {
        disposable = diagnosticBus.register(CombinedConfigurationUpdatedEvent.class)
                .subscribe(new Consumer<CombinedConfigurationUpdatedEvent>() {
                    @Override
                    public void accept(CombinedConfigurationUpdatedEvent combinedConfigurationUpdatedEvent) throws Exception {
                        fetchMediaInfoFromConfiguration();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        throw new IllegalStateException(error);
                    }
                });
    }

    /**
     * Carries no application extras, so the tracker gets no app name with this stop.
     */
    private void stopMediaSession(){
        Intent stopIntent = new Intent("stopMediaSessionReport");
        stopIntent.setClass(context, MediaSessionTracker.class);
        LocalBroadcastManager.getInstance(context).sendBroadcast(stopIntent);
    }

    @Override
    public void onStart(IModuleTaskExecutor taskExecutor) {
        super.onStart(taskExecutor);
        // The storage and the list must exist before fetchMediaInfoFromConfiguration, which fills
        // both through persistMediaSessionAppInDb.
        mediaSessionAppStorage = new MediaSessionAppStorage(context);
        registeredApplications = new ArrayList<>();
        // Subscribes before the first read, so an update published during that read still triggers
        // a reload.
        registerConfigurationUpdateEvent();
        fetchMediaInfoFromConfiguration();
    }

    @Override
    public void onStop(IModuleTaskExecutor taskExecutor) {
        super.onStop(taskExecutor);
        // Disposing ends configuration reloads after the module stops.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);

        Set<IIntentDescription> intentDescriptions = new HashSet<>();

        Map<String, Object[]> intentKeyValuePairs = new HashMap<>();
        intentKeyValuePairs.put("ApplicationState", ACCEPTED_STATES);

        // Only ApplicationState broadcasts whose state extra is FOCUS_GAIN or FOCUS_LOSS reach
        // onEvent.
        IIntentDescription applicationIntentDescription = IntentDescription.from("diagandroid.app.ApplicationState", intentKeyValuePairs);
        intentDescriptions.add(applicationIntentDescription);

        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerForIntents(intentDescriptions);

        // Device shutdown is registered as the event that stops this module.
        Intent stopIntent = new Intent(Intent.ACTION_SHUTDOWN);
        eventRegistrator.registerStoppingEvent(new Event(stopIntent));

    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor taskExecutor) {
        //not used
    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor taskExecutor) {
        //not used
    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor taskExecutor) {
        //not used
    }


}
