/*
 * Gathers the fixes attached to the context's diagnostics, maps their ids to the diagnostic SDK's
 * fix types, and runs them through the SDK asynchronously before reporting fixes.completed. action
 * stores the collected fixes in the fixes field, which findFixSuccessMessage reads as each result
 * arrives, so action must set it before results come in. Each result goes into the context's
 * autoFixResults. Every early exit in action, a missing SDK instance and a stream error all report
 * the same completed event.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehelp.IDeviceHelp;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpFixCompletedEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpIssueCompletedEvent;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.concurrency.TMobileThreadFactoryBuilder;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Fix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public final class RunAutoFixes extends DeviceHelpWorkerAction
{
    public final static ThreadFactory threadFactory = new TMobileThreadFactoryBuilder().setNameFormat("DeviceHelp-AutoFixes-%d").setPriority(Thread.NORM_PRIORITY)
            .build();
    /**
     * A cached pool creates threads on demand and reuses idle ones; the scheduler below wraps it
     * for RxJava.
     */
    public final static ExecutorService executorService = Executors.newCachedThreadPool(threadFactory);
    /**
     * performFixes uses this scheduler for both subscribeOn and observeOn, so SDK work and result
     * handling run on pool threads rather than the caller's thread.
     */
    public static Scheduler scheduler = Schedulers.from(executorService);

    /**
     * Set by action from collectFixes and read by findFixSuccessMessage as results arrive.
     */
    public List<Fix> fixes;

    /**
     * Routes SDK events by type. A fix-completed event updates the context with that fix's result,
     * an issue-completed event reports completion to the machine, and any other event type is
     * ignored.
     */
    private void handleEvent(@NonNull DeviceHelpWorkerStateMachineContext context, @NonNull InteractiveStateMachine stateMachine,
                             @NonNull DeviceHelpAbstractEvent event)
    {
        if (event instanceof DeviceHelpFixCompletedEvent)
        {
            // An auto fix has completed one way or another
            handleFixResult(context, ((DeviceHelpFixCompletedEvent) event).getDeviceHelpFixResult());
        }
        else if (event instanceof DeviceHelpIssueCompletedEvent)
        {
            // All fixes have completed
            handleIssueCompleted(stateMachine, (DeviceHelpIssueCompletedEvent) event);
        }
    }

    /**
     * Entries with a null or empty id are skipped silently, while ids the SDK does not recognise
     * are logged. Returns null instead of an empty array when nothing maps; for example, two fixes
     * with unknown ids give null, which action treats as unmappable.
     */
    public final DeviceHelpFix[] toDeviceHelpFixes(@NonNull List<Fix> fixes)
    {
        List<DeviceHelpFix> deviceHelpFixes = new ArrayList<>();

        // Map our fix IDs to DSDK's fix IDs
        for (Fix fix : fixes)
        {
            String id = fix.getId();
            if (!Strings.isNullOrEmpty(id))
            {
                DeviceHelpFix deviceHelpFix = DeviceHelpFix.fromId(id);
                if (deviceHelpFix != null)
                    deviceHelpFixes.add(deviceHelpFix);
                else
                    TmoLog.w("Fix ID: " + id + " is NOT supported by DSDK.");
            }
        }

        if (deviceHelpFixes.size() > 0)
            return deviceHelpFixes.toArray(new DeviceHelpFix[deviceHelpFixes.size()]);
        else
            return null;
    }

    /**
     * Matches case-insensitively against the fixes collected in action, and the first match wins.
     * Null means the list was empty, nothing matched, or the match had no success message.
     */
    public final String findFixSuccessMessage(@NonNull String fixId)
    {
        String message = null;

        if (!Lists.isNullOrEmpty(fixes))
        {
            for (Fix fix : fixes)
            {
                if (fixId.equalsIgnoreCase(fix.getId()))
                {
                    message = fix.getSuccess();
                    break;
                }
            }
        }

        return message;
    }

    /**
     * Keeps fixes in diagnostic order and skips diagnostics without one; duplicates are kept as
     * they appear.
     */
    public final List<Fix> collectFixes(DeviceHelpWorkerStateMachineContext context)
    {
        List<Fix> fixes = new ArrayList<>();

        for (DeviceHelpDiagnostic deviceHelpDiagnostic : context.deviceHelpDiagnostics)
        {
            Fix fix = deviceHelpDiagnostic.getFix();
            if (fix != null)
            {
                fixes.add(fix);
                TmoLog.d("<DeviceHelpWorker> Added fix (%s).", fix.getId());
            }
        }

        return fixes;
    }

    /**
     * Every result is stored in autoFixResults under its fix id, whatever its status. Only a
     * success with a non-empty id and a configured message also adds an entry to
     * fixesAppliedStringKeys.
     */
    public final void handleFixResult(@NonNull DeviceHelpWorkerStateMachineContext context, @NonNull DeviceHelpFixResult result)
    {
        if (DeviceHelpStatus.SUCCESS.equals(result.getDeviceHelpStatus()))
        {
            String fixId = result.getFixID();
            if (!Strings.isNullOrEmpty(fixId))
            {
                TmoLog.i("<DeviceHelpWorker> Auto fix %s, success: %s", fixId, result.getSuccessMessage());

                // See if the fix definition included a success message
                String message = findFixSuccessMessage(fixId);
                if (!Strings.isNullOrEmpty(message))
                {
                    // Keep it in the context
                    context.fixesAppliedStringKeys.put(fixId, message);
                }
            }

            else
                TmoLog.w("Invalid fix ID received in result! " + result);
        }
        else
        {
            TmoLog.w("<DeviceHelpWorker> Auto fix %s, error: %s", result.getFixID(), result.getError());
        }
        context.autoFixResults.put(result.getFixID(), result);
    }

    /**
     * This completed event is what moves the state machine on after a successful SDK run.
     */
    public final void handleIssueCompleted(@NonNull InteractiveStateMachine stateMachine, @NonNull DeviceHelpIssueCompletedEvent event)
    {
        TmoLog.i("<DeviceHelpWorker> Auto-fixes completed! %d", event.getIssueResult().size());
        stateMachine.reportEvent(new BusEvent("devicehelp.worker.event.fixes.completed"));
    }

    /**
     * Resolves the diagnostic SDK through Koin at call time. The device-help config is passed as a
     * JSON string, or as null when none exists, which the log notes leaves the SDK on its default.
     */
    @SuppressLint("CheckResult")
    public final void performFixes(@NonNull InteractiveStateMachine stateMachine, @NonNull DeviceHelpWorkerStateMachineContext context,
                              @NonNull DeviceHelpFix[] deviceHelpFixes)
    {
        Lazy<DiagnosticSdk> sdk = KoinJavaComponent.inject(DiagnosticSdk.class);
        if (sdk.getValue() != null)
        {
            DiagnosticSdk diagnosticSdk = sdk.getValue();

            // Get device help config for the DSDK instance
            String config = null;
            JsonElement configJ = DeviceHelp.getConfig();
            if (configJ != null)
                config = configJ.toString();
            else
                TmoLog.w("<DeviceHelpWorker> No device help configuration for DSDK. Itll use its default.");

            TmoLog.d("Config: " + config);

            IDeviceHelp deviceHelp = diagnosticSdk.getDeviceHelp();

            TmoLog.d("<DeviceHelpWorker> Running fixes...");
            // The returned Disposable is not kept, hence the CheckResult suppression. An error is
            // logged and reported as the same completed event as a normal finish.
            deviceHelp.performDeviceFixes(config, deviceHelpFixes)
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .subscribe(
                            event -> handleEvent(context, stateMachine, event),

                            throwable -> {
                                TmoLog.e("<DeviceHelpWorker> Fixes failed, : %s", throwable.getLocalizedMessage());
                                stateMachine.reportEvent(new BusEvent("devicehelp.worker.event.fixes.completed"));
                            });
        }

        else
        {
            TmoLog.e("<DeviceHelpWorker> No DSDK instance.");
            stateMachine.reportEvent(new BusEvent("devicehelp.worker.event.fixes.completed"));
        }
    }

    /**
     * Runs collect, map and perform in order. Each failing step reports fixes.completed
     * immediately, while the successful path reports it later from the SDK stream.
     */
    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        if (context != null)
        {
            // Assigned before mapping, so findFixSuccessMessage can see this run's fixes when
            // results arrive.
            fixes = collectFixes(context);
            if (!Lists.isNullOrEmpty(fixes))
            {
                DeviceHelpFix[] deviceHelpFixes = toDeviceHelpFixes(fixes);
                if (deviceHelpFixes != null && deviceHelpFixes.length > 0)
                {
                    performFixes(interactiveStateMachine, context, deviceHelpFixes);
                }
                else
                {
                    TmoLog.w("<DeviceHelpWorker> could not map our fix model to the DSDK fix model.");
                    interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.fixes.completed"));
                }
            }
            else
            {
                TmoLog.w("<DeviceHelpWorker> No fixes.");
                interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.fixes.completed"));
            }

        }
        else
        {
            TmoLog.w("<DeviceHelpWorker> Invalid state machine context");
            interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.fixes.completed"));
        }
    }

    @Override
    public String getName()
    {
        return "Running auto fixes";
    }
}
