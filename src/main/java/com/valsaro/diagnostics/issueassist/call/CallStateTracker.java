/*
 * Follows each phone call through OEM call-state events from the diagnostics bus, keeping a short
 * list of per-number CallInfo records until each call finishes. onCallStateChanged finds or
 * creates the record for the reported number and updates its times, environment snapshots,
 * direction and CallEvent. It decides from the new state together with the previous one. On ENDED
 * it broadcasts a PhoneCallEndedEvent in-process, then reportIfReady checks
 * CallInfo.getReportReady: a finished call becomes a stored VoiceCallReport, an establishment
 * failure becomes a dropped-call issue, and the record is removed. The constructor also registers
 * a receiver whose metric intents go to the WFC metric handler, and dispose releases both the
 * receiver and the bus subscription.
 */
package com.valsaro.diagnostics.issueassist.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.frameworks.common.event.AllCallsProcessedEvent;
import com.valsaro.diagnostics.frameworks.common.event.CallAttemptedEvent;
import com.valsaro.diagnostics.frameworks.common.event.CallCompletedEvent;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallDirection;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallStatus;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.PhoneCallEndedEvent;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.call.model.VoiceCallReport;
import com.valsaro.diagnostics.issueassist.call.storage.VoiceCallReportStorage;
import com.valsaro.diagnostics.issueassist.issues.IssueTracker;
import com.valsaro.diagnostics.issueassist.issues.model.DroppedCallDetails;
import com.valsaro.diagnostics.issueassist.issues.model.IssueType;
import com.valsaro.diagnostics.issueassist.oem.CallState;
import com.valsaro.diagnostics.issueassist.oem.CallStateChangedReport;
import com.valsaro.diagnostics.issueassist.oem.event.OemCallStateChangedEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Tracks state of all calls, stores report or reports issue if call fails.
 */
public class CallStateTracker extends BroadcastReceiver implements IDisposable {

    /**
     * Prefix written before the pretty-printed JSON of each stored call report in the log.
     */
    private static final String CALL_REPORT_LOG_ENTITY = "call-report";
    /**
     * Shared pretty-printing Gson, used only to log call reports; it does not affect what is
     * stored.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Upper bound on tracked call records; cleanup trims the list back to this size after every
     * handled state change.
     */
    private static final int MAX_CALL_INFO = 8;
    /**
     * An ENDED report carrying exactly this call code is treated as a dropped call instead of a
     * normal end.
     */
    private static final int CALL_DROP_CODE = 0xffff;

    /**
     * All injected fields are filled by the component call at the start of the constructor, so
     * they are usable only after that line runs.
     */
    @Inject
    public DeviceHealthFeature deviceHealthFeature;
    @Inject
    public DiagnosticPreferences diagnosticPreferences;
    @Inject
    public DiagnosticsBus diagnosticsBus;
    @Inject
    public EncryptionUtils encryptionUtils;
    @Inject
    public GsonUtils gsonUtils;
    @Inject
    public ScheduleCallBackParser scheduleCallBackParser;
    @Inject
    public SharedLocationManager sharedLocationManager;
    @Inject
    public SharedTelephonyManager sharedTelephonyManager;
    @Inject
    public StartService startService;
    @Inject
    public WfcMetricEventHandler wfcMetricEventHandler;
    @Inject
    public WiFiCallingManufacturerHandlerChooser wiFiCallingManufacturerHandlerChooser;

    /**
     * Holds the application context rather than the caller's context, so the tracker does not keep
     * an activity or service alive.
     */
    private final Context context;
    /**
     * Open call records, oldest first, matched by call number; new records are appended at the end
     * and cleanup removes from the front.
     */
    private final LinkedList<CallInfo> callInfoList;
    private final LocalBroadcastManager localBroadcaster;
    /**
     * Lets dispose unregister the receiver only if registration happened, and only once.
     */
    private boolean isReceiverRegistered;

    /**
     * Bus subscription handle; dispose passes it back to the bus to stop event delivery.
     */
    public Disposable disposable;

    /**
     * Although marked for injection, this field is overwritten by the constructor argument after
     * injection runs; the same applies to voiceCallReportStorage.
     */
    @Inject
    public EnvironmentMonitor environmentMonitor;
    @Inject
    public VoiceCallReportStorage voiceCallReportStorage;

    /**
     * Builds the default collaborators: new report storage, the process-wide LocalBroadcastManager
     * and an empty record list.
     */
    public CallStateTracker(Context context, EnvironmentMonitor environmentMonitor) {
        this(
                context,
                environmentMonitor,
                new VoiceCallReportStorage(),
                LocalBroadcastManager.getInstance(context),
                new LinkedList<CallInfo>());
    }

    public CallStateTracker(
            Context context,
            EnvironmentMonitor environmentMonitor,
            VoiceCallReportStorage voiceCallReportStorage,
            LocalBroadcastManager localBroadcaster,
            LinkedList<CallInfo> callInfoList) {
        // Must run before the subscription below, because diagnosticsBus is only set by injection.
        Injection.instance().getComponent().inject(this);
        this.context = context.getApplicationContext();
        this.environmentMonitor = environmentMonitor;
        this.voiceCallReportStorage = voiceCallReportStorage;
        this.localBroadcaster = localBroadcaster;
        this.callInfoList = callInfoList;

        // Listens to every AbstractEvent but acts only on OemCallStateChangedEvent; by RxJava
        // rules an error ends the subscription, so after the error consumer logs, no further
        // events arrive.
        disposable = diagnosticsBus.register(AbstractEvent.class)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<AbstractEvent>() {
                    @Override
                    public void accept(AbstractEvent event) {
                        Timber.d("Got event: %s", event.getClass().getSimpleName());
                        if (event instanceof OemCallStateChangedEvent) {
                            onCallStateChanged((OemCallStateChangedEvent) event);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });

        // The flag is always false on a new instance; setting it here tells dispose that
        // unregistering is needed.
        if (!isReceiverRegistered) {
            context.registerReceiver(this, new IntentFilter("com.valsaro.comm.METRIC"));
            isReceiverRegistered = true;
        }
    }

    /**
     * Converts a finished record into a PhoneCallEndedEvent. A record without a direction produces
     * no event at all, for example when the first event seen for a number is ENDED, since no
     * branch then sets a direction.
     */
    private void broadcastEvent(CallInfo info, CallStatus status) {
        if (info.getDirection() == null) {
            Timber.e("getting incorrect call without info about direction, it won't be counted due to callDirection is null");
            return;
        }

        PhoneCallEndedEvent.IBuilder builder = PhoneCallEndedEvent.getBuilder();
        builder.setStartTime(info.getCallStartTime())
                .setEndTime(info.getCallEndTime())
                .setContactPhoneNumber(info.getCallNumber())
                .setFinalStatus(status)
                .setDisposition(info.getDisposition())
                .setDirection(info.getDirection());
        // The Wi-Fi flag was captured when the call was attempted, not when it ended.
        if (info.isWifiCall()) {
            builder.setAsWifiCall();
        }
        // Sent through LocalBroadcastManager, so only receivers inside this process see it.
        localBroadcaster.sendBroadcast(builder.build());
    }

    @Override
    public void dispose() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered
        // with that context; the error is logged so the bus subscription is still released below.
        try {
            if (isReceiverRegistered) {
                context.unregisterReceiver(this);
                isReceiverRegistered = false;
            }
        } catch (IllegalArgumentException iae) {
            Timber.e("Unable to unregister receiver %s", iae);
        }

        diagnosticsBus.unregister(disposable);
    }

    /**
     * Never returns null: when no fix is known, the SharedLocationManager.UNKNOWN_LOCATION
     * sentinel is returned instead.
     */
    public Location getLocation() {
        Location location = sharedLocationManager.getLocation();
        return location == null ? SharedLocationManager.UNKNOWN_LOCATION : location;
    }

    /*
    keep only last MAX_CALL_INFO calls, so when more than MAX_CALL_INFO occur we pull out oldest
     */
    private void cleanup() {
        // Example: with 10 records, the loop removes the 2 oldest and 8 remain. With 1 to 8
        // records nothing happens. With none, an AllCallsProcessedEvent is submitted, which
        // happens whenever a handled state change leaves the list empty.
        final int callInfoListSize = callInfoList.size();
        if (callInfoListSize > MAX_CALL_INFO) {
            for (int i = 0; i < callInfoListSize - MAX_CALL_INFO; i++) {
                callInfoList.removeFirst();
            }
        } else if (callInfoListSize == 0) {
            new AllCallsProcessedEvent().submit();
        }
    }

    /**
     * Starts the customer-care processing service only when the number is present, non-empty and
     * matches a care pattern, the feature is enabled and traffic is allowed. The null check must
     * come first because isCareNumber would fail on null.
     */
    private void handleCallToCare(final String callNumber) {
        if (callNumber != null
                && deviceHealthFeature.isEnabled()
                && sharedTelephonyManager.isTrafficAllowed()
                && !TextUtils.isEmpty(callNumber)
                && isCareNumber(callNumber)) {
            final Intent intent = new DiagnosticsIntentFactory().newProcessCustomerCareCallIntent();
            startService.withIntent(intent).fire();
        }
    }

    private boolean isCareNumber(final String phoneNumber) {
        // Strips every non-digit, so "(12) 345-6" becomes "123456". String.matches requires each
        // care pattern to match the whole digit string, not just a part of it, and the first match
        // wins.
        final String phoneNumberWithoutSpecialChars = phoneNumber.replaceAll("[^0-9]", "");

        for (final String tmoCareRegExpNumber : scheduleCallBackParser.getTmoCareNumbers()) {
            if (phoneNumberWithoutSpecialChars.matches(tmoCareRegExpNumber)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The manufacturer handler may answer true, false or null. Only null (no answer) falls back to
     * the state the WFC metric handler has gathered from metric broadcasts.
     */
    private boolean isWifiCallingEnabled() {
        final WifiCallingResult wifiCallingResult = wiFiCallingManufacturerHandlerChooser.getHandler()
                .handleData(WiFiCallingData.TEST);
        final Boolean isWifiCallingEnabled = wifiCallingResult.isOn();

        if (isWifiCallingEnabled != null) {
            return isWifiCallingEnabled;
        }

        return wfcMetricEventHandler.isWifiCallingEnabled();
    }

    /**
     * Entry point for each OEM call-state report: it finds or creates the record, applies the
     * state, remembers the state for the next event and trims the list.
     */
    public void onCallStateChanged(OemCallStateChangedEvent event) {
        final CallStateChangedReport report = event.getReport();
        final String callNumber = report.getCallNumber();
        final CallState callState = report.getCallState();
        final CallInfo callInfo;
        Timber.i("onCallStateChanged %s", callState);

        // These states return before the lookup, so they neither create a record nor change
        // lastCallState.
        if (callState == CallState.IDLE ||
                callState == CallState.UNSUPPORTED)
            return;

        CallInfo foundCallInfo = null;
        // Compares numbers with equals on the stored number, so two concurrent calls with the same
        // number share one record.
        for (CallInfo info : callInfoList) {
            if (info.getCallNumber().equals(callNumber)) {
                foundCallInfo = info;
                Timber.i("callInfo found for number: %s", callNumber);
                break;
            }
        }
        // A new record starts with lastCallState equal to the current state, so on the very first
        // event the checks below see that state as the previous one.
        if (foundCallInfo == null) {
            foundCallInfo = new CallInfo(callNumber, callState);
            callInfoList.add(foundCallInfo);
            Timber.i("callInfo not found, adding new");
        }

        callInfo = foundCallInfo;
        switch (callState) {
            // INCOMING deliberately runs into ATTEMPTING, so incoming calls get the same start
            // time, start snapshot, Wi-Fi flag, care check and CallAttemptedEvent, plus direction
            // IN.
            case INCOMING: {
                // falls through to ATTEMPTING
                Timber.i("incoming call");
                callInfo.setDirection(CallDirection.IN);
            }
            case ATTEMPTING: {
                Timber.i("call attempting");
                // Start time comes from the report's intent timestamp; getReportReady treats 0 as
                // "not set".
                callInfo.setCallStartTime(report.getIntentTimestamp());
                callInfo.setCallStartEnvironment(environmentMonitor.obtainEnvironmentSnapshot());
                callInfo.setIsWifiCall(isWifiCallingEnabled());
                handleCallToCare(callNumber);
                new CallAttemptedEvent().submit();
                break;
            }
            // Direction is inferred from what follows ATTEMPTING: CONNECTED means incoming,
            // ESTABLISHED means outgoing. After INCOMING the last state is INCOMING, so these
            // checks leave the direction already set to IN unchanged.
            case CONNECTED: {
                if (callInfo.getLastCallState() == CallState.ATTEMPTING)
                    callInfo.setDirection(CallDirection.IN);
                break;
            }
            case ESTABLISHED: {
                if (callInfo.getLastCallState() == CallState.ATTEMPTING)
                    callInfo.setDirection(CallDirection.OUT);
                break;
            }
            // A failure counts only directly after ATTEMPTING. It records the end data and marks
            // ESTABLISHMENT_FAILURE, but the broadcast and the report wait for ENDED.
            case FAILED: {
                if (callInfo.getLastCallState() == CallState.ATTEMPTING) {
                    Timber.i("call establishment failed");
                    callInfo.setDirection(CallDirection.OUT);
                    callInfo.setDisposition(report.getCallCode());
                    callInfo.setCallEndTime(report.getIntentTimestamp());
                    callInfo.setCallEndEnvironment(environmentMonitor.obtainEnvironmentSnapshot());
                    callInfo.setCallEvent(CallEvent.ESTABLISHMENT_FAILURE);
                    // callInfo won't be removed, so we wait for ENDED state to fire PhoneCallEndedEvent
                }
                break;
            }
            // ENDED straight after ATTEMPTING is taken as an incoming call. The drop code wins
            // over any earlier state. Otherwise a still-NONE record becomes a normal end, and an
            // earlier FAILED is broadcast using the end data captured then.
            case ENDED: {
                if (callInfo.getLastCallState() == CallState.ATTEMPTING)
                    callInfo.setDirection(CallDirection.IN);
                if (report.getCallCode() == CALL_DROP_CODE) {
                    Timber.i("call dropped");
                    callInfo.setCallEndTime(report.getIntentTimestamp());
                    callInfo.setCallEndEnvironment(environmentMonitor.obtainEnvironmentSnapshot());
                    // A dropped call is also marked ESTABLISHMENT_FAILURE, so reportIfReady
                    // reports it as a dropped-call issue rather than storing a voice call report.
                    callInfo.setCallEvent(CallEvent.ESTABLISHMENT_FAILURE);
                    callInfo.setDisposition(report.getCallCode());
                    broadcastEvent(callInfo, CallStatus.FAILED_BY_DROP);
                } else if (callInfo.getCallEvent() == CallEvent.NONE) {
                    Timber.i("call ended");
                    callInfo.setCallEndTime(report.getIntentTimestamp());
                    callInfo.setCallEndEnvironment(environmentMonitor.obtainEnvironmentSnapshot());
                    callInfo.setDisposition(report.getCallCode());
                    callInfo.setCallEvent(CallEvent.ENDED);
                    broadcastEvent(callInfo, CallStatus.ENDED);
                } else if (callInfo.getCallEvent() == CallEvent.ESTABLISHMENT_FAILURE) {
                    Timber.i("failed to establish");
                    broadcastEvent(callInfo, CallStatus.FAILED_TO_ESTABLISH);
                }

                // A call that ended straight after INCOMING is dropped from the list here, but the
                // same object still goes to reportIfReady, which may still build its report; the
                // later removal there is then a no-op.
                if (callInfo.getLastCallState() == CallState.INCOMING) {
                    Timber.i("missed call");
                    callInfoList.remove(callInfo);
                }

                reportIfReady(callInfo);
                break;
            }
            // Unhandled states return early, skipping both the lastCallState update and cleanup.
            default: {
                Timber.i("ignoring call state %s", callState);
                return;
            }
        }

        // Updated only after the switch, so every branch above compared against the previous state
        // rather than the current one.
        callInfo.setLastCallState(callState);

        cleanup();
    }

    /**
     * Dispatches on the readiness value from getReportReady. A record that is not ready (NONE)
     * returns before the removal and stays in the list for later events.
     */
    private void reportIfReady(CallInfo callInfo) {
        switch (callInfo.getReportReady()) {
            case ESTABLISHMENT_FAILURE: {
                onEstablishmentFailure(callInfo);
                break;
            }
            case ENDED: {
                onCallEnded(callInfo);
                break;
            }
            default:
                return;

        }
        callInfoList.remove(callInfo);
    }

    /**
     * Builds, stores and logs a VoiceCallReport. Duration is end minus start in the units of the
     * report timestamps, for example start 1000 and end 61000 give 60000. A CallCompletedEvent
     * with the start time and duration follows.
     */
    private void onCallEnded(CallInfo callInfo) {
        final String encryptedMsisdn;
        final String msisdn = diagnosticPreferences.getMsisdn();
        // The subscriber number is encrypted and Base64-encoded before it goes into the report.
        encryptedMsisdn = encryptionUtils.encryptInEcbModeAndEncodeToBase64(msisdn);

        final VoiceCallReport callReport = new VoiceCallReport.Builder()
                .setCallDirection(callInfo.getDirection())
                .setCallNumber(callInfo.getCallNumber())
                .setMsisdn(encryptedMsisdn)
                .setCallStartTime(callInfo.getCallStartTime())
                .setCallDuration(callInfo.getCallEndTime() - callInfo.getCallStartTime())
                .setDisposition(callInfo.getDisposition())
                .setStartEnvironment(callInfo.getCallStartEnvironment())
                .setEndEnvironment(callInfo.getCallEndEnvironment())
                .build();
        Timber.i("call report %s", callReport.toString());
        voiceCallReportStorage.store(callReport);

        final String json = GSON.toJson(callReport);
        Timber.i(CALL_REPORT_LOG_ENTITY + " %s", json);

        new CallCompletedEvent(callReport.getCallStartTime(), callReport.getCallDuration()).submit();
    }

    /**
     * Reports the failed call to IssueTracker as DROPPED_CALL with its start and end times, the
     * number and the encrypted identifiers.
     */
    private void onEstablishmentFailure(CallInfo info) {
        String imei = sharedTelephonyManager.getNormalizedImei();
        // A missing IMEI or IMSI is replaced by an empty string before encryption; the MSISDN is
        // passed to encryption as returned.
        if (imei == null) {
            imei = "";
        }
        String imsi = sharedTelephonyManager.getImsi();
        if (imsi == null) {
            imsi = "";
        }
        final String msisdn = diagnosticPreferences.getMsisdn();

        final String encryptedImei = encryptionUtils.encryptInEcbModeAndEncodeToBase64(imei);
        final String encryptedImsi = encryptionUtils.encryptInEcbModeAndEncodeToBase64(imsi);
        final String encryptedMsisdn = encryptionUtils.encryptInEcbModeAndEncodeToBase64(msisdn);
        final DroppedCallDetails droppedCallDetails = new DroppedCallDetails
                (info.getCallStartTime(), info.getCallEndTime(), info.getCallNumber(), encryptedImei, encryptedImsi, encryptedMsisdn);

        Timber.i("dropped call details: " + gsonUtils.toJson(droppedCallDetails));
        new IssueTracker().onIssueDetected(context, IssueType.DROPPED_CALL, droppedCallDetails);

        // An end time earlier than the start time is only logged after the issue has already been
        // reported; it does not block or change the report.
        if (info.getCallStartTime() > info.getCallEndTime()) {
            Timber.e("callFailureTime before callStartTime. Please attach intent .log and main log to DQA-15 %s %s %s %s %s", true, false, true, false, null);
        }
    }

    /**
     * Only the metric action passed to registerReceiver is forwarded to the WFC metric handler;
     * any other action is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("com.valsaro.comm.METRIC".equals(action)) {
            wfcMetricEventHandler.handleStatusUpdate(intent);
        }
    }

    /**
     * Outcome recorded for a call: NONE until the call is seen to fail or end, which then decides
     * which report reportIfReady produces.
     */
    public enum CallEvent {
        NONE,
        ESTABLISHMENT_FAILURE,
        ENDED
    }

    /**
     * Mutable per-call record shared by the state branches. Times of 0 mean "not yet set", and a
     * null direction means it has not been inferred yet.
     */
    public static final class CallInfo {
        private final String callNumber;
        private CallState lastCallState;
        private CallEvent callEvent;
        private long callStartTime;
        private CallDirection direction;
        private long callEndTime;
        private Integer disposition;
        private Environment callStartEnvironment;
        private Environment callEndEnvironment;
        private boolean isWifiCall;

        /**
         * Only the number and the first state are known at creation; callEvent starts as NONE and
         * the times start at 0.
         */
        public CallInfo(String callNumber, CallState lastCallState) {
            this.callNumber = callNumber;
            this.lastCallState = lastCallState;
            this.callEvent = CallEvent.NONE;
        }

        public Environment getCallEndEnvironment() {
            return callEndEnvironment;
        }

        public long getCallEndTime() {
            return callEndTime;
        }

        public CallEvent getCallEvent() {
            return callEvent;
        }

        public String getCallNumber() {
            return callNumber;
        }

        public Environment getCallStartEnvironment() {
            return callStartEnvironment;
        }

        public long getCallStartTime() {
            return callStartTime;
        }

        public CallDirection getDirection() {
            return direction;
        }

        public Integer getDisposition() {
            return disposition;
        }

        public CallState getLastCallState() {
            return lastCallState;
        }

        /**
         * Returns the callEvent only when enough data exists, otherwise NONE.
         * ESTABLISHMENT_FAILURE needs non-zero start and end times, and ENDED additionally needs a
         * direction. For example, ENDED with start 5000, end 9000 and a null direction returns
         * NONE, so the record is kept and no report is made.
         */
        public CallEvent getReportReady() {
            boolean result;
            switch (callEvent) {
                case ESTABLISHMENT_FAILURE: {
                    if (callStartTime != 0 && callEndTime != 0) {
                        Timber.i("ESTABLISHMENT_FAILURE report ready");
                        result = true;
                    } else
                        result = false;
                    break;
                }
                case ENDED: {
                    if (callStartTime != 0 && callEndTime != 0 && direction != null) {
                        Timber.i("ENDED report ready");
                        result = true;
                    } else
                        result = false;
                    break;
                }
                default: {
                    result = false;
                    break;
                }
            }
            // Mapping every not-ready case to NONE lets reportIfReady use a single default branch
            // to keep the record.
            return result ? callEvent : CallEvent.NONE;
        }

        public boolean isWifiCall() {
            return isWifiCall;
        }

        public void setCallEndEnvironment(Environment callEndEnvironment) {
            this.callEndEnvironment = callEndEnvironment;
        }

        public void setCallEndTime(long callEndTime) {
            this.callEndTime = callEndTime;
        }

        public void setCallEvent(CallEvent callEvent) {
            this.callEvent = callEvent;
        }

        public void setCallStartEnvironment(Environment callStartEnvironment) {
            this.callStartEnvironment = callStartEnvironment;
        }

        public void setCallStartTime(long callStartTime) {
            this.callStartTime = callStartTime;
        }

        public void setDirection(CallDirection direction) {
            this.direction = direction;
        }

        public void setDisposition(Integer disposition) {
            this.disposition = disposition;
        }

        public void setIsWifiCall(boolean wifiCall) {
            isWifiCall = wifiCall;
        }

        public void setLastCallState(CallState lastCallState) {
            this.lastCallState = lastCallState;
        }
    }
}
