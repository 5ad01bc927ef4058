/*
 * Acts as the entry point that a host app creates and calls to start, configure and stop the
 * diagnostics SDK. The constructor fills the @Inject fields from the dependency graph. init then
 * runs initDSDK under syncLock, on a new looper thread when the caller has no Looper, and the
 * one-time setup wires bus subscribers, receivers, storage and modules. Later permission callbacks
 * and bus events start or dispose the components that depend on READ_PHONE_STATE and the stored
 * diagnostics consent. The static initialized flag is shared by all instances: the device health
 * and help getters throw until it is set, and destroy clears it and publishes a DESTROY event that
 * tears down the subscriptions.
 */
package com.valsaro.diagnostics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.DeviceHealth;
import com.valsaro.diagnostics.devicehealth.IDeviceHealth;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.diagnostics.devicehelp.IDeviceHelp;
import com.valsaro.diagnostics.exception.DiagnosticSdkException;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticStateChangedEvent;
import com.valsaro.diagnostics.frameworks.base.events.EventSourceManager;
import com.valsaro.diagnostics.frameworks.common.config.ConfigJsonValidator;
import com.valsaro.diagnostics.frameworks.common.config.manager.ConfigurationManager;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.components.Component;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;
import com.valsaro.diagnostics.frameworks.datacollection.DcfModuleStateChecker;
import com.valsaro.diagnostics.frameworks.datacollection.Framework;
import com.valsaro.diagnostics.frameworks.iqtoggle.IOptInStatus;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.CommonConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.TmoCommons;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionCheckerComponent;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ExecutorServiceFactory;
import com.valsaro.diagnostics.frameworks.triggers.AlarmTriggerScheduler;
import com.valsaro.diagnostics.frameworks.triggers.AlarmTriggerStorage;
import com.valsaro.diagnostics.frameworks.triggers.database.AlarmTriggerOrmDbHelper;
import com.valsaro.diagnostics.handshake.EchoAppConfigurationProvider;
import com.valsaro.diagnostics.handshake.EcholocateAppConfigurationReceiver;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser;
import com.valsaro.diagnostics.issueassist.oem.OemEventTracker;
import com.valsaro.diagnosticsdk.R;
import com.valsaro.pr.eventcollector.EventCollector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the permission listener so that a grant of READ_PHONE_STATE reaches
 * onPermissionAvailable, which sets up the components that need that permission.
 */
public class DiagnosticSdk implements PermissionUtil.OnPermissionAvailableListener {

  /**
   * Monitor held around every initDSDK call made by init. initDSDK is also synchronized on the
   * instance, but that alone would not serialize two separate instances, while the flag they check
   * is static.
   */
  public static final Object syncLock = new Object();
  /**
   * Static, so it belongs to the class: once any instance finishes the first init, another
   * instance's init skips the one-time setup block.
   */
  private static boolean initialized;
  /**
   * Top-level key whose value getDiagnosticsConfig pulls out of the JSON passed to
   * updateConfiguration.
   */
  private static final String DIAGNOSTICS = "diagnostics";
  /**
   * Holds the application context rather than the caller's context, so the SDK does not keep an
   * Activity reachable.
   */
  public Context context;
  private ConfigJsonValidator jsonValidator;
  @Inject
  public DiagnosticPreferences diagnosticPreferences;
  @Inject public GsonUtils gsonUtils;
  @Inject public DiagnosticsBus diagnosticsBus;
  @Inject public ConnectionFactory connectionFactory;
  @Inject public DeviceHealth deviceHealth;
  @Inject public DeviceHelp deviceHelp;
  @Inject public DiagnosticsCore diagnosticsCore;
  @Inject public ComponentsFramework componentsFramework;
  @Inject public DcfComponent dcfComponent;
  @Inject public DcfModuleStateChecker dcfModuleStateChecker;
  @Inject public OptInStatus optInStatus;
  @Inject public BackgroundLocationManager backgroundLocationManager;
  @Inject public DiagnosticsTestsStorage diagnosticsTestsStorage;
  @Inject public DisposableManager disposableManager;
  @Inject public StartService startService;
  @Inject public JobIntentServiceLauncher jobIntentServiceLauncher;
  @Inject public IntentFactory intentFactory;
  @Inject public PermissionUtil permissionUtil;
  @Inject public MasterReceiver masterReceiver;
  @Inject public IssueAssistHelper issueAssistHelper;
  @Inject public ScheduleCallBackParser scheduleCallBackParser;
  @Inject public DevLog devLog;
  private OemEventTracker eventTracker;


  /**
   * Injection happens here, so every injected field is set before init or any setter runs; no
   * other setup is done until init.
   */
  public DiagnosticSdk(Context context) {
    this.context = context.getApplicationContext();
    createInjection();
  }

  private void initJsonValidator() {
    Timber.i("Json Validator is disabled for Production Release.");
  }

  private void createInjection() {
    Injection.create(context).getComponent().inject(this);
  }

  /**
   * The builder is given no options, so the commons module starts with its default configuration.
   */
  private void initCommonsModule(){
    new TmoCommons().init(context, new CommonConfiguration.ConfigurationBuilder()
            .build());
  }

  private void initDBFlush() {
    new DBFlushModule().init(context);
  }

  /**
   * Registers the alarm trigger scheduler first, then the data-collection component and a
   * permission checker. Reached through onPermissionAvailable, so it runs each time that callback
   * fires.
   */
  private void initComponents() {
    initTriggerScheduler();
    componentsFramework.registerComponent(dcfComponent);
    componentsFramework.registerComponent(new PermissionCheckerComponent(context));
  }

  private void initTriggerScheduler() {
    // The scheduler keeps its triggers in ORM-backed storage whose helper comes from
    // OrmDbHelperBase.getInstance, and reads the time from the shared SystemTimeProvider.
    AlarmTriggerScheduler scheduler = new AlarmTriggerScheduler(context,
              new AlarmTriggerStorage(new ExecutorServiceFactory(),
                  OrmDbHelperBase.getInstance(context, AlarmTriggerOrmDbHelper.class)), SystemTimeProvider.instance);
    componentsFramework.registerComponent(scheduler);
  }

  /**
   * Order: SDK-level components, then the core's own components, then the issue-assist modules,
   * gated on the consent value stored in preferences.
   */
  private void initComponentsUnderPhonePermission() {
    initComponents();
    diagnosticsCore.initComponents();
    initIssueAssistModuleComponentsUnderPermission(diagnosticPreferences.getCIqDiagnosticsAccepted());
  }

  /**
   * Installs a process-wide RxJava error handler, replacing any earlier one. Errors RxJava cannot
   * deliver to a subscriber end up here, and since every branch only logs and none rethrows, they
   * do not crash the process. Runs on every init call, not only the first.
   */
  private void rxJavaPluginError(){
    // activate RxJavaPlugin error handler
    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
      @Override public void accept(Throwable e) {
        Timber.w("! rxJavaPluginError %s", e.toString());
        Timber.w("cause -> " + e.getCause());
        Timber.w("message -> %s", e.getMessage());
        // The checks are separate ifs, not else-ifs, so one throwable can log several lines; for
        // example, RxJava's UndeliverableException extends IllegalStateException, so it logs both
        // here and at the IllegalStateException check.
        if (e instanceof UndeliverableException) {
          Timber.w("Undeliverable exception received, not sure what to do ");
          // ignore exception
        }
        if (e instanceof IOException || e instanceof SocketException) {
          Timber.w("fine, irrelevant network problem or API that throws on cancellation");
          // fine, irrelevant network problem or API that throws on cancellation
        }
        if (e instanceof InterruptedException) {
          Timber.w("fine, some blocking code was interrupted by a dispose call");
          // fine, some blocking code was interrupted by a dispose call
        }
        if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
          Timber.w("that's likely a bug in the application");
          // that's likely a bug in the application
        }
        if (e instanceof IllegalStateException) {
          Timber.w("that's a bug in RxJava or in a custom operator");
          // that's a bug in RxJava or in a custom operator
        }
      }
    });
  }

  /**
   * Both conditions must hold, so a consent change to false disposes the issue-assist components
   * even while the phone permission is granted, and a missing permission disposes them even with
   * consent.
   */
  private void initIssueAssistModuleComponentsUnderPermission(boolean consented) {
    if (new PermissionUtil().hasPermission(context, Manifest.permission.READ_PHONE_STATE) &&
            consented) {
      issueAssistHelper.initIssueAssistComponentsAndServices();
    } else {
      issueAssistHelper.disposeComponents();
    }
  }

  /**
   * Returns the string form of the diagnostics member; for {"diagnostics":{"a":1},"other":2} it
   * returns {"a":1}. If the text is not a JSON object or lacks that key, the JSONException is
   * logged and the whole raw string is returned, so an unwrapped config is parsed as it stands.
   */
  private String getDiagnosticsConfig(String rawConfig) {
    try {
      JSONObject jsonObject = new JSONObject(rawConfig);
      return jsonObject.get(DIAGNOSTICS).toString();
    } catch (JSONException e) {
      Timber.e(e);
    }
    return rawConfig;
  }

  /**
   * When the injected location manager is null, the error is logged and location setup is skipped
   * instead of throwing.
   */
  private void initCIQModules() {
    if (backgroundLocationManager == null) {
      Timber.e("BackgroundLocationManager is null");
      return;
    }
    backgroundLocationManager.initialize();
  }

  /**
   * Read from stored preferences on each call; nothing is cached here.
   */
  public int getApiLogLevel() {
    return diagnosticPreferences.getApiLogLevel();
  }


  /**
   * The block runs only while the static flag is false, and the flag is set before any step, so a
   * later call skips setup even if a step throws partway. The three calls after the block run on
   * every init.
   */
  private synchronized DiagnosticSdk initDSDK() {

    System.out.println("--->Is DiagnosticSDK isInitialized ? - " + isInitialized());
    if (!isInitialized()) {
      setInitialized(true);

      // These subscriptions are added to disposableManager, so the DESTROY handler that disposes
      // that manager also ends them.
      registerDSDKEvent();
      registerDSDKStateEvent();

        devLog.init();
        registerDcfModuleStateChangedEvent();
        diagnosticsTestsStorage.initialize();
        initCommonsModule();
        initCIQModules();
        registerPermissionListener();
        initJsonValidator();
        // The master receiver is registered only if stored consent is true; later consent changes
        // arrive through DiagnosticStateChangedEvent in registerDSDKStateEvent.
        toggleMasterBroadcast(diagnosticPreferences.getCIqDiagnosticsAccepted());
        initDBFlush();
        Timber.d("---> DiagnosticSDK init success ");
        registerHandShakeConfiguration();
        // Runs after the handshake receiver is registered, so that receiver is in place when the
        // fetch starts.
        EchoAppConfigurationProvider configurationProvider = new EchoAppConfigurationProvider();
        configurationProvider.fetchDsdkHandshakeConfiguration();

    }
    // Outside the once-only block: every init broadcasts APP_ENTERED, reinstalls the Rx error
    // handler and rechecks the phone permissions.
    sendDSDKAppEnteredIntent();
    rxJavaPluginError();
    permissionUtil.hasPhonePermissions(context);
    return this;
  }

  /**
   * Sends intent broadcast when the init method is called by the calling application
   */
  private void sendDSDKAppEnteredIntent() {

      // Sent through LocalBroadcastManager, so only receivers registered with it in this process
      // get the intent.
      Intent intent = new Intent("com.valsaro.diagnosticsdk.APP_ENTERED");
      LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
      broadcastManager.sendBroadcast(intent);

  }

  /**
   * Registers the receiver for the handshake configuration broadcast
   */
  private void registerHandShakeConfiguration() {
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.valsaro.echolocate.dsdkHandshake");


      // Because a permission string is passed, only senders holding that permission can deliver
      // the handshake action; the null scheduler means onReceive runs on the main thread.
      context.registerReceiver(new EcholocateAppConfigurationReceiver(), filter,
              "com.valsaro.echolocate.permission.RECEIVE_BROADCAST_INTENT",
              null);
  }

  /**
   * Paired with unregisterPermissionListener in destroy; the same permission string must be used
   * for both so the same registration is removed.
   */
  private void registerPermissionListener() {
    permissionUtil.registerListener(context, this, Manifest.permission.READ_PHONE_STATE);
  }

  private void unregisterPermissionListener() {
    permissionUtil.unregisterListener(this, Manifest.permission.READ_PHONE_STATE);
  }

  @Override
  public void onPermissionAvailable(String permission) {
    initComponentsUnderPhonePermission();
  }

  /**
   * Guards against a null field, for example when injection did not set it.
   */
  private void disposeAllObservables() {
    if (disposableManager != null) {
      disposableManager.dispose();
    }
  }

  public static boolean isInitialized() {
    return initialized;
  }

  private static void setInitialized(boolean initialized) {
    DiagnosticSdk.initialized = initialized;
  }

  /**
   * Init function, must be called before using any other functions
   *
   * @return this instance
   */
  public DiagnosticSdk init() {
    // When the calling thread has no Looper, as on a plain worker thread, setup runs on a new
    // thread that prepares a Looper, calls initDSDK under syncLock and then loops. In that case
    // init returns at once and isInitialized can still be false for a short time. With a Looper,
    // initDSDK runs synchronously on the caller's thread.
    if (Looper.myLooper() == null) {
      // can not get looper
      Thread looperThread = new Thread(new Runnable() {
        @Override public void run() {
          Looper.prepare();
          synchronized (syncLock) {
            initDSDK();
          }
          // Blocks until the looper quits, keeping the thread alive to handle messages posted to
          // its looper.
          Looper.loop();
        }
      });
      looperThread.setName("DSDK internal Looper Thread");
      looperThread.start();
    } else {
      synchronized (syncLock) {
        initDSDK();
      }
    }
    return this;
  }

  /**
   * Destroy function, must be called before exit
   */
  public void destroy() {
    // Clearing the flag first makes the getters throw from here on, and lets a later init run the
    // full setup again. The DESTROY event is handled on the computation scheduler, so its teardown
    // happens after this method returns.
    setInitialized(false);
    unregisterPermissionListener();
    issueAssistHelper.disposeComponents();
    unregisterMasterBroadcast();
    new DiagnosticSdkStateEvent().withState(DiagnosticSdkStateEvent.STATE.DESTROY).submit();
    EventSourceManager.getInstance().stopEventSources();
  }

  /**
   * Update configuration for components
   *
   * @param json JSON configuration
   * @return this instance
   */
  public DiagnosticSdk updateConfiguration(String json) throws CombinedConfigurationException {
    // The callback schedule is parsed from the full JSON before the diagnostics section is
    // extracted. If CombinedConfiguration.parse throws, the exception reaches the caller, but this
    // parse has already happened.
    scheduleCallBackParser.parse(json);
    CombinedConfiguration cc = CombinedConfiguration.parse(getDiagnosticsConfig(json));
    // Marks the parsed configuration as not local in origin before the manager receives it; the
    // update event is submitted only after the manager has been given the configuration.
    cc.setIsLocalConfigOrigin(false);

    new ConfigurationManager().onConfigLoaded(cc);

    new CombinedConfigurationUpdatedEvent().submit();

    return this;
  }

  /**
   * A null argument changes nothing. Otherwise all four flags are copied into the injected status,
   * submitted once, and a DiagnosticStateChangedEvent is always published, even when the
   * diagnostics value did not change, unlike the setter below.
   */
  public DiagnosticSdk setIQToggleFlags(IOptInStatus optInStatus) {
    if (optInStatus == null)
      return this;
    this.optInStatus.setLocationAllowed(optInStatus.isLocationAllowed());
    this.optInStatus.setSpecialOffersAllowed(optInStatus.isSpecialOffersAllowed());
    this.optInStatus.setDiagnosticAllowedState(optInStatus.isDiagnosticsAllowed());
    this.optInStatus.setIsFromOOBEActivity(optInStatus.isFromOOBEActivity());
    this.optInStatus.submit();
    new DiagnosticStateChangedEvent(optInStatus.isDiagnosticsAllowed()).submit();
    return this;
  }

  public IOptInStatus getOptInStatus(){
    // Builds a fresh OptInStatus rather than using the injected one and returns what its
    // getOptInStatus yields.
    return new OptInStatus().getOptInStatus();
  }

  @Deprecated
  public DiagnosticSdk setDiagnosticAllowedState(boolean value) {
    // Acts only on a change: with the current value true and the argument true, nothing is
    // submitted and no event is sent.
    if (optInStatus.isDiagnosticsAllowed() != value) {
      optInStatus.setDiagnosticAllowedState(value).submit();
      new DiagnosticStateChangedEvent(value).submit();
    }
    return this;
  }

  @Deprecated
  public DiagnosticSdk setLocationAllowedState(boolean value) {
    // Unlike the diagnostics setter, this publishes no DiagnosticStateChangedEvent, so the master
    // receiver and issue-assist components are not touched.
    if (optInStatus.isLocationAllowed() != value) {
      optInStatus.setLocationAllowed(value).submit();
    }
    return this;
  }

  @Deprecated
  public DiagnosticSdk setSpecialOfferAllowedState(boolean value) {
    if (optInStatus.isSpecialOffersAllowed() != value) {
      optInStatus.setSpecialOffersAllowed(value).submit();
    }
    return this;
  }

  public IDeviceHealth getDeviceHealth() {
    // Throws before init, after destroy, and also while init is still running on its own looper
    // thread; the cause carries the localized init error message.
    if (!isInitialized()) {
      throw new IllegalStateException(new DiagnosticSdkException(context.getString(R.string.diagnostic_sdk_init_error)));
    }
    return deviceHealth;
  }

  /**
   * Validate the configuration json, returns boolean.
   */
  private boolean validateConfiguration(String json) {
    if (jsonValidator == null) {
      initJsonValidator();
    }
    Boolean valid = false;
    try {
      valid = jsonValidator.validateJson(json);
      if (!valid) {
        Timber.i("the given rawConfig is invalid. errors: %s", jsonValidator.getErrors());
      } else {
        Timber.i("the given rawConfig is valid.");
      }
    } catch (Exception e) {
      Timber.e(e);
    }
    return valid;
  }

  public IDeviceHelp getDeviceHelp() {
    // Same check as getDeviceHealth, with the same IllegalStateException wrapping a
    // DiagnosticSdkException.
    if (!isInitialized()) {
      throw new IllegalStateException(new DiagnosticSdkException(context.getString(R.string.diagnostic_sdk_init_error)));
    }
    return deviceHelp;
  }


  public EventCollector getEventCollector(){
    return connectionFactory.getEventCollector();
  }

  public DiagnosticSdk setEventCollector(EventCollector eventCollector){
    // Stored in the connection factory, so getEventCollector returns this object afterwards.
    connectionFactory.setEventCollector(eventCollector);
    return this;

  }

  public DiagnosticSdk setMsisdn(String msisdn) {
    diagnosticPreferences.setMsisdn(msisdn);
    return this;
  }

  public DiagnosticSdk setDeviceIMEI(String deviceIMEI) {
    // Null check so a call before injection completes is ignored rather than throwing.
    if (diagnosticPreferences != null)
      diagnosticPreferences.setDeviceImei(deviceIMEI);
    return this;
  }


  private void registerMasterBroadcast() {
    masterReceiver.register();
  }

  private void unregisterMasterBroadcast() {
    masterReceiver.unregister();
  }

  /**
   * Single switch point used by both init and consent-change events, so the master receiver
   * follows the current consent value.
   */
  private void toggleMasterBroadcast(boolean diagnosticsEnabled) {
    if (diagnosticsEnabled) {
      registerMasterBroadcast();
    } else {
      unregisterMasterBroadcast();
    }
  }

  ///region RxBus Event Subscribers
  private void registerDSDKEvent() {
    // Subscribed on the computation scheduler. Only the DESTROY state is handled; any other state
    // is ignored. Disposing the manager ends this subscription and the others, so no bus events
    // are handled until the next full init registers them again.
    disposableManager.add(
            diagnosticsBus.register(DiagnosticSdkStateEvent.class)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new Consumer<DiagnosticSdkStateEvent>() {
                      @Override
                      public void accept(DiagnosticSdkStateEvent event) {
                        switch (event.getState()) {
                          case DESTROY:
                            // The component is stopped only if it is in the STARTED state, so a
                            // DESTROY event with the component not started leaves it alone.
                            if (dcfComponent != null && dcfComponent.getState() == Component.State.STARTED)
                              dcfComponent.onStop();
                            devLog.uprootTree(false);
                            disposeAllObservables();
                        }
                      }
                    }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) {
                        Timber.e(throwable);
                      }
                    })
    );
  }

  private void registerDSDKStateEvent() {
    // Observed on the looper of a handler thread named DiagnosticSDK, so each state change toggles
    // the master receiver and issue-assist components on that thread, one event at a time, off the
    // main thread.
    disposableManager.add(
            diagnosticsBus.register(DiagnosticStateChangedEvent.class)
                    .observeOn(AndroidSchedulers.from(ThreadUtils.getHandlerWithHandlerThreadLooper("DiagnosticSDK").getLooper()))
                    .subscribe(new Consumer<DiagnosticStateChangedEvent>() {
                      @Override
                      public void accept(DiagnosticStateChangedEvent event) {
                        toggleMasterBroadcast(event.getState());
                        initIssueAssistModuleComponentsUnderPermission(event.getState());
                      }
                    })
    );
  }

  //////endregion


  //region DCF module state events
  private void registerDcfModuleStateChangedEvent() {
    // No scheduler operator is applied, so the checker is called on whatever thread the bus emits
    // on; errors are only logged.
    disposableManager.add(
            diagnosticsBus.register(Framework.OnDcfModuleStateChangedEvent.class)
                    .subscribe(new Consumer<Framework.OnDcfModuleStateChangedEvent>() {
                      @Override
                      public void accept(Framework.OnDcfModuleStateChangedEvent event) {
                        dcfModuleStateChecker.onDcfModuleStateChangedEvent(event);
                      }
                    }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) {
                        Timber.e(throwable);
                      }
                    })
    );
  }
  //////endregion
}
