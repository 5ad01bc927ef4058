package com.valsaro.diagnostics.dagger;

import android.content.Context;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateGetPersonalCellSpotCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateGetPersonalCellSpotCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOffCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOffCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOnCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOnCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.Notifier;
import com.valsaro.diagnostics.devicehealth.app.Notifier_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.network.PowerCycleOperation;
import com.valsaro.diagnostics.devicehealth.network.PowerCycleOperation_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.NetworkIdentityConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.NetworkIdentityConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.converters.Nr5gLocationConverter;
import com.valsaro.diagnostics.echolocate.nr5G.converters.Nr5gLocationConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics.Nr5gNetworkIdentityConverter;
import com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics.Nr5gNetworkIdentityConverter_MembersInjector;
import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert;
import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.data.IssueAssistReportGenerator;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData_MembersInjector;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder_MembersInjector;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.NetworkStateUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.NetworkStateUtils_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.AbstractBaseStack_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.MovialImsStack;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateListener;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateListener_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateMachine;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateMachine_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerModule;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficCalculator;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppDataUtils;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppDataUtils_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.NetworkIdentityExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.NetworkIdentityExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gLocationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gLocationExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkIdentityExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkIdentityExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkTypeExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkTypeExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gTriggerExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gTriggerExtractor_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.call.model.NetworkCellPersister;
import com.valsaro.diagnostics.issueassist.call.model.NetworkCellPersister_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.NoCoverageTracker;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.NoCoverageTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.ReportGenerator;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.ReportGenerator_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;
import com.valsaro.diagnostics.issueassist.mediasession.model.PlaybackInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.model.PlaybackInfoPersister_MembersInjector;
import com.valsaro.diagnostics.issueassist.oem.OemEventTracker;
import com.valsaro.diagnostics.issueassist.oem.OemEventTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver_MembersInjector;
import com.valsaro.diagnostics.issueassist.oem.service.OemIntentHandler;
import com.valsaro.diagnostics.issueassist.oem.service.OemIntentHandler_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger component for the SDK. Each inject method fills the fields of an object that was already
 * built somewhere else. It never creates the target, and it returns the same instance it was given
 * so the caller can keep using it.
 */
public final class DaggerSdkComponent implements SdkComponent {
    /**
     * These Provider fields are not final and start out null. Every one used below must be
     * assigned before any inject method runs. Otherwise the first get() on it throws
     * NullPointerException and the target is left with only its earlier fields set.
     */
    private Provider<Collections2> collections2Provider;
    private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;
    private Provider<DiagnosticsBus> diagnosticsBusProvider;
    private Provider<DisposableManager> disposableManagerProvider;
    private Provider<EncryptionUtils> encryptionUtilsProvider;
    private Provider<FileUtils> fileUtilsProvider;
    private Provider<GsonUtils> gsonUtilsProvider;
    private Provider<IssueAssistHelper> issueAssistHelperProvider;
    private Provider<OptInStatus> optInStatusProvider;
    /**
     * Every injectContext call below takes its value from this one provider, so all injected
     * classes receive whatever Context it returns.
     */
    private Provider<Context> provideApplicationContextProvider;
    private Provider<SharedLocationManager> sharedLocationManagerProvider;
    private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;
    private Provider<SignalStrengthListener> signalStrengthListenerProvider;
    private Provider<SoftwareVersionUtil> softwareVersionUtilProvider;
    private Provider<StartService> startServiceProvider;
    private Provider<Utils> utilsProvider;

    /**
     * Opt-in status is read from the provider at injection time. The condition holds that object
     * from then on and does not fetch it again through the provider.
     */
    private MessagingSuccessRateGetPersonalCellSpotCondition injectMessagingSuccessRateGetPersonalCellSpotCondition(MessagingSuccessRateGetPersonalCellSpotCondition instance) {
        MessagingSuccessRateGetPersonalCellSpotCondition_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
        return instance;
    }

    private MessagingSuccessRateWifiCallingOffCondition injectMessagingSuccessRateWifiCallingOffCondition(MessagingSuccessRateWifiCallingOffCondition instance) {
        MessagingSuccessRateWifiCallingOffCondition_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
        return instance;
    }

    private MessagingSuccessRateWifiCallingOnCondition injectMessagingSuccessRateWifiCallingOnCondition(MessagingSuccessRateWifiCallingOnCondition instance) {
        MessagingSuccessRateWifiCallingOnCondition_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
        return instance;
    }

    /**
     * The six fields are set strictly in this order. If a provider or getter throws part way, the
     * fields already set stay set and the rest stay null. Nothing is rolled back.
     */
    private MobileNetworkAlert injectMobileNetworkAlert(MobileNetworkAlert instance) {
        MobileNetworkAlert_MembersInjector.injectCommonNetworkUtils(instance, getCommonNetworkUtils());
        MobileNetworkAlert_MembersInjector.injectUtils(instance, utilsProvider.get());
        MobileNetworkAlert_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        MobileNetworkAlert_MembersInjector.injectIssueAssistFeature(instance, getIssueAssistFeature());
        MobileNetworkAlert_MembersInjector.injectAirplaneModeListener(instance, getAirplaneModeListener());
        // A new IssueAssistReportGenerator is built on every call. No provider here holds it, so
        // two alerts never share one.
        MobileNetworkAlert_MembersInjector.injectIssueAssistReportGenerator(instance, new IssueAssistReportGenerator());
        return instance;
    }

    private MobileStateListener injectMobileStateListener(MobileStateListener instance) {
        // The state machine is resolved before the context and the telephony manager. A failure in
        // getMobileStateMachine() therefore leaves all three fields unset.
        MobileStateListener_MembersInjector.injectStateMachine(instance, getMobileStateMachine());
        MobileStateListener_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        MobileStateListener_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        return instance;
    }

    private MobileStateMachine injectMobileStateMachine(MobileStateMachine instance) {
        MobileStateMachine_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * MovialImsStack is injected through the abstract base stack's injector. The context field it
     * sets is the one the base stack receives.
     */
    private MovialImsStack injectMovialImsStack(MovialImsStack instance) {
        AbstractBaseStack_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    private NetworkCellPersister injectNetworkCellPersister(NetworkCellPersister instance) {
        NetworkCellPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        return instance;
    }

    private NetworkIdentityConverter injectNetworkIdentityConverter(NetworkIdentityConverter instance) {
        // Each converter gets its own DataMetricsUtils, created with new. The LTE and 5G network
        // identity converters never share one.
        NetworkIdentityConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
        return instance;
    }

    private NetworkIdentityExtractor injectNetworkIdentityExtractor(NetworkIdentityExtractor instance) {
        // A new EchoLocateLteExtractorUtils is made per extractor. The 5G location, identity, type
        // and trigger extractors below also receive this LTE helper type, each with its own
        // object.
        NetworkIdentityExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    private NetworkStateUtils injectNetworkStateUtils(NetworkStateUtils instance) {
        NetworkStateUtils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        NetworkStateUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        return instance;
    }

    private NetworkTrafficByAppDataUtils injectNetworkTrafficByAppDataUtils(NetworkTrafficByAppDataUtils instance) {
        NetworkTrafficByAppDataUtils_MembersInjector.injectCollections2(instance, collections2Provider.get());
        return instance;
    }

    /**
     * The telephony manager comes from the shared provider. The database utils and the traffic
     * calculator are built with new each time, so state held in one module's calculator is not
     * visible to another module.
     */
    private NetworkTrafficByBearerModule injectNetworkTrafficByBearerModule(NetworkTrafficByBearerModule instance) {
        NetworkTrafficByBearerModule_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        NetworkTrafficByBearerModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
        NetworkTrafficByBearerModule_MembersInjector.injectTrafficCalculator(instance, new NetworkTrafficCalculator());
        return instance;
    }

    /**
     * Six fields are set in this order. The signal strength listener is fetched first, so a
     * failure there leaves every other field null. getCommonNetworkUtils() is called here and
     * again for MobileNetworkAlert, once per injection.
     */
    private NetworkUtils injectNetworkUtils(NetworkUtils instance) {
        NetworkUtils_MembersInjector.injectSignalStrengthListener(instance, signalStrengthListenerProvider.get());
        NetworkUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        NetworkUtils_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
        NetworkUtils_MembersInjector.injectCallInfoUtils(instance, getCallInfoUtils());
        NetworkUtils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        NetworkUtils_MembersInjector.injectCommonNetworkUtils(instance, getCommonNetworkUtils());
        return instance;
    }

    /**
     * The signal strength client comes from a getter, not a field provider. It is fetched last,
     * after the telephony manager and context are already set.
     */
    private NoCoverageTracker injectNoCoverageTracker(NoCoverageTracker instance) {
        NoCoverageTracker_MembersInjector.injectTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        NoCoverageTracker_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        NoCoverageTracker_MembersInjector.injectSignalStrengthClient(instance, getSignalStrengthClient());
        return instance;
    }

    /**
     * Context, bus and disposable manager are each fetched from their provider at injection time.
     * Two Notifiers get the same objects only if those providers return the same objects.
     */
    private Notifier injectNotifier(Notifier instance) {
        Notifier_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        Notifier_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        Notifier_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
        return instance;
    }

    /**
     * Echo-locate utils come from a getter that is called once per converter injected.
     */
    private Nr5gLocationConverter injectNr5gLocationConverter(Nr5gLocationConverter instance) {
        Nr5gLocationConverter_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
        return instance;
    }

    private Nr5gLocationExtractor injectNr5gLocationExtractor(Nr5gLocationExtractor instance) {
        Nr5gLocationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    private Nr5gNetworkIdentityConverter injectNr5gNetworkIdentityConverter(Nr5gNetworkIdentityConverter instance) {
        Nr5gNetworkIdentityConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
        return instance;
    }

    private Nr5gNetworkIdentityExtractor injectNr5gNetworkIdentityExtractor(Nr5gNetworkIdentityExtractor instance) {
        Nr5gNetworkIdentityExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    private Nr5gNetworkTypeExtractor injectNr5gNetworkTypeExtractor(Nr5gNetworkTypeExtractor instance) {
        Nr5gNetworkTypeExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    private Nr5gTriggerExtractor injectNr5gTriggerExtractor(Nr5gTriggerExtractor instance) {
        Nr5gTriggerExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    private OemEventTracker injectOemEventTracker(OemEventTracker instance) {
        OemEventTracker_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        return instance;
    }

    /**
     * Preferences, bus and context are set in this order. The handler and the receiver below both
     * draw preferences and context from the same providers.
     */
    private OemIntentHandler injectOemIntentHandler(OemIntentHandler instance) {
        OemIntentHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        OemIntentHandler_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        OemIntentHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * The IssueAssistHelper is taken from its provider before preferences and context. If it
     * fails, neither of the later fields is set.
     */
    private OemIntentReceiver injectOemIntentReceiver(OemIntentReceiver instance) {
        OemIntentReceiver_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
        OemIntentReceiver_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        OemIntentReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * OptInStatus is both a target here and the type returned by optInStatusProvider. This method
     * only fills its preferences field when an instance is passed in. It does not change what the
     * provider returns.
     */
    private OptInStatus injectOptInStatus(OptInStatus instance) {
        OptInStatus_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        return instance;
    }

    /**
     * The package cache and the job intent service launcher come from getters called per
     * injection. The start service and context come from field providers.
     */
    private PackageChangedReceiver injectPackageChangedReceiver(PackageChangedReceiver instance) {
        PackageChangedReceiver_MembersInjector.injectPackageManagerCache(instance, getPackageManagerCache());
        PackageChangedReceiver_MembersInjector.injectStartService(instance, startServiceProvider.get());
        PackageChangedReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
        PackageChangedReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Only the context is set. Any other state in the cache is not filled here.
     */
    private PackageManagerCache injectPackageManagerCache(PackageManagerCache instance) {
        PackageManagerCache_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    private PlaybackInfoPersister injectPlaybackInfoPersister(PlaybackInfoPersister instance) {
        PlaybackInfoPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        return instance;
    }

    /**
     * Six fields are set in order, ending with device info from getDeviceInfo(). A failure in any
     * earlier provider leaves device info unset.
     */
    private PowerCycleOperation injectPowerCycleOperation(PowerCycleOperation instance) {
        PowerCycleOperation_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        PowerCycleOperation_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        PowerCycleOperation_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
        PowerCycleOperation_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        PowerCycleOperation_MembersInjector.injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
        PowerCycleOperation_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
        return instance;
    }

    /**
     * Device info is taken from the same getter that PowerCycleOperation uses. It is called again
     * for each builder injected.
     */
    private ReportBuilder injectReportBuilder(ReportBuilder instance) {
        ReportBuilder_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
        return instance;
    }

    /**
     * Context and Gson utils come from providers. The environment monitor comes from a getter that
     * is called once per generator.
     */
    private ReportGenerator injectReportGenerator(ReportGenerator instance) {
        ReportGenerator_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        ReportGenerator_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        ReportGenerator_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
        return instance;
    }

    /**
     * The telephony manager is set before the encryption utilities. If the encryption provider
     * throws, the instance keeps only the telephony manager.
     */
    private ReportIssueData injectReportIssueData(ReportIssueData instance) {
        ReportIssueData_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        ReportIssueData_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
        return instance;
    }
}
