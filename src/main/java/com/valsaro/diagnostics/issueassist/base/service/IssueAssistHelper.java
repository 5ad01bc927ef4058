/*
 * Runs the issue-assist runtime: it builds one shared CoreServices, five ServiceUser modules and
 * one IntentProcessor that the modules register their action handlers on, then queues the start-up
 * jobs. Intents reach the processor through handleOnStartCommand, but only after
 * initIssueAssistComponentsAndServices has run; before that they are only logged and the call
 * returns false. A static flag shared by every instance records initialization, and
 * disposeComponents tears everything down and clears it so the next init call rebuilds.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.service.CommonTaskService;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentProcessor;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.coverage.service.CoverageServiceUser;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.CrashDetectionServiceUser;
import com.valsaro.diagnostics.issueassist.issues.service.IssuesServiceUser;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessServiceUser;
import com.valsaro.diagnostics.issueassist.oem.OemEventTracker;
import com.valsaro.diagnostics.issueassist.oem.service.OemServiceUser;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Issue assist sdk main that handles initialization as well as an
 * interface to communicate with issue assist sdk
 */
@Singleton
public class IssueAssistHelper {
    /**
     * Static, so the initialized state belongs to the class and is shared by all instances.
     */
    private static boolean initialized = false;
    /**
     * Passed as the third argument when the IntentProcessor is created.
     */
    private static final int THREAD_NUMBER = 1;


    @Inject
    public Context context;
    @Inject
    public InitializationHandler initializationHandler;
    @Inject
    public DiagnosticsBus diagnosticsBus;
    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;
    @Inject
    public IntentFactory intentFactory;
    @Inject
    public DiagnosticPreferences diagnosticPreferences;
    /**
     * These stay null until initIssueAssistComponents runs; disposeComponents null-checks each
     * one, so it can run before initialization.
     */
    private CoreServices coreServices;
    private ServiceUser[] serviceUsers;
    private IServiceIntentProcessor intentProcessor;
    private OemEventTracker eventTracker;

    /**
     * Asks Injection's shared component to fill the injected fields; IssueAssistHelper_Factory.get
     * then assigns them again from its own providers.
     */
    @Inject
    public IssueAssistHelper() {

        Injection.instance().getComponent().inject(this);

    }
    /**
     * serviceUsers must already be filled, because each user registers its handlers here before
     * the INITIALIZATION handler is added.
     */
    private IServiceIntentProcessor createIntentProcessor() {


        IntentProcessor<IssueAssistServiceAction> intentProcessor =
                new IntentProcessor<>(context, IssueAssistServiceAction.class, THREAD_NUMBER);
        for (ServiceUser serviceUser : serviceUsers) {
            serviceUser.registerHandlers(intentProcessor);
        }
        intentProcessor.registerIntentHandler(IssueAssistServiceAction.INITIALIZATION, initializationHandler);

        return intentProcessor;
    }

    /**
     * <pre>
     * Initializes issue assist Components
     * - CoreServices
     * - service users
     * - IssueAssistIntentProcessor
     *   - register the Handlers of all service users
     *
     * </pre>
     */
    private void initIssueAssistComponents() {
        // Every service user gets the same CoreServices object, so they share its state.
        coreServices = new CoreServices();
        serviceUsers = new ServiceUser[]{new CoverageServiceUser(coreServices),
                new OemServiceUser(coreServices),
                new IssuesServiceUser(coreServices),
                new CrashDetectionServiceUser(coreServices),
                new LocationFreshnessServiceUser(coreServices)};
        intentProcessor = createIntentProcessor();
    }

    /**
     * Initializes the IssueAssist services and intents
     */
    private void initIssueAssistServices() {

        // Sends INITIALIZATION only if diagnostics were accepted and READ_PHONE_STATE is granted;
        // the action is the package name plus ".INITIALIZATION", e.g.
        // "com.example.app.INITIALIZATION". It is processed because the static flag is already
        // set.
        if (diagnosticPreferences != null &&
                diagnosticPreferences.getCIqDiagnosticsAccepted() &&
                new PermissionUtil().hasPermission(context, Manifest.permission.READ_PHONE_STATE))
            handleOnStartCommand(null, new Intent().setAction(IssueAssistServiceAction.INITIALIZATION.withPackage(context)), -1);

        // These two jobs are queued for CommonTaskService whatever the check above decided.
        jobIntentServiceLauncher.enqueueWork(intentFactory.newInitializeIntent(), CommonTaskService.class);

        eventTracker = new OemEventTracker(context);

        jobIntentServiceLauncher.enqueueWork(intentFactory.newTimeZoneChangedIntent(), CommonTaskService.class);
    }


    private boolean isInitialized() {
        return IssueAssistHelper.initialized;
    }

    private static void setInitialized(boolean initialized) {
        IssueAssistHelper.initialized = initialized;
    }

    /**
     * Disposes the service users, core services, processor and event tracker in that order,
     * skipping any never created, then clears the static flag; the fields keep their old objects
     * until re-initialization replaces them.
     */
    public void disposeComponents() {
        if (serviceUsers != null && serviceUsers.length > 0) {
            for (ServiceUser serviceUser : serviceUsers)
                serviceUser.dispose();
        }

        if (coreServices != null) coreServices.dispose();

        if (intentProcessor != null) intentProcessor.dispose();

        if (eventTracker != null) eventTracker.dispose();

        IssueAssistHelper.setInitialized(false);
    }

    /**
     * called from {@link IssueAssistService}
     *
     * @param service the {@link Service} that contains this instance
     * @param intent  new {@link Intent} for this service (see for details: {@link Service#onStartCommand(Intent, int, int)})
     * @param startId the start id (see for details: {@link Service#onStartCommand(Intent, int, int)})
     * @return true if the intent was processed
     */
    public boolean handleOnStartCommand(Service service, final Intent intent, int startId) {
        // Returns true only when initialized, the intent has a non-empty action, the processor
        // exists and processIntentAsync succeeds; every other path returns false.
        if (isInitialized()) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                if (intentProcessor != null) {
                    boolean processed = intentProcessor.processIntentAsync(service, intent, startId);
                    Timber.d("couldn't find intent handler for action was processed: %s for action %s ", processed, intent.getAction());
                    return processed;
                }
            }
            // Also reached when the processor is null, not only for a null intent or an empty
            // action.
            Timber.d("received invalid intent (null intent or null action) for %s ", (this.getClass().toString() + "\n" + intent));
        } else {
            Timber.i("IssueAssist is not initialized, because ..");
            Timber.i("READ_PHONE_STATE : %s", new PermissionUtil().hasPermission(context, Manifest.permission.READ_PHONE_STATE));
            Timber.i("isDiagnosticsAccepted : %s", diagnosticPreferences.getCIqDiagnosticsAccepted());
        }
        return false;

    }


    /**
     * Calls are serialized on this object. The first call sets the flag before building, so the
     * INITIALIZATION intent sent during initIssueAssistServices passes isInitialized; later calls
     * do nothing until disposeComponents clears the flag.
     */
    public synchronized void initIssueAssistComponentsAndServices() {
        if (!isInitialized()) {
            IssueAssistHelper.setInitialized(true);
            initIssueAssistComponents();
            initIssueAssistServices();
        }
    }
}
