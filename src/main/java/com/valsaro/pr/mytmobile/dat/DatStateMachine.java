package com.valsaro.pr.mytmobile.dat;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.datsdk.DatSdkAgent;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.pr.androidcommon.concurrency.TMobileThreadFactoryBuilder;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.jwt.decoder.JWT;
import com.valsaro.pr.androidcommon.jwt.decoder.JwtNetwork;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.statemachine.BusEventsStateMachine;
import com.valsaro.pr.androidcommon.statemachine.annotated.AnnotatedStateMachine;
import com.valsaro.pr.androidcommon.statemachine.annotated.EnterState;
import com.valsaro.pr.androidcommon.statemachine.annotated.StateMachine;
import com.valsaro.pr.androidcommon.statemachine.annotated.Transition;
import com.valsaro.pr.androidcommon.statemachine.annotated.builder.StateMachineBuilder;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.crashlytics.NonFatalCrashlytics;
import com.valsaro.pr.mytmobile.diagnostics.Diagnostics;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import unnamed.DatExternalAppNotifier;
import unnamed.DatLocalReceiver;
import unnamed.DatUtils2;

/**
 * Digital Access Token (DAT) state machine. We always attempt to obtain enriched DATs before attempting
 * to retrieve an LDAT.
 */
public final class DatStateMachine implements AnnotatedStateMachine {
    private final static String IDLE = "IDLE";
    private final static String PENDING_ENRICHED = "PENDING_ENRICHED";
    private final static String ACTIVE_ENRICHED = "ACTIVE_ENRICHED";
    private final static String ACTIVE_LDAT = "ACTIVE_LDAT";
    private final static String PENDING_ANY_DAT = "PENDING_ANY_DAT";
    /**
     * Worker threads are named DatStateMachine-N at normal priority, so DAT work is easy to spot
     * in thread dumps.
     */
    private final static ThreadFactory threadFactory = new TMobileThreadFactoryBuilder().setNameFormat("DatStateMachine-%d").setPriority(Thread.NORM_PRIORITY).build();
    /**
     * One worker thread handles every ASDK response (see observeOn below), so responses are turned
     * into bus events one at a time and in arrival order. The executor is static, so all instances
     * of this class share it.
     */
    private final static ExecutorService executorService = Executors.newSingleThreadExecutor(threadFactory);
    private static StateMachine stateMachine = null;
    private static Scheduler scheduler = Schedulers.from(executorService);
    private DatSdkAgent datSdkAgent;
    // This is used to send our DAT to external apps.
    private DatExternalAppNotifier datExternalAppNotifier = new DatExternalAppNotifier();
    private DatLocalReceiver localBroadcastReceiver = new DatLocalReceiver();
    /**
     * A null or disposed Disposable means no request of that type is in flight. The enter-state
     * handlers rely on this to decide whether to subscribe again.
     */
    private Disposable disposableEnrichedDat;
    private Disposable disposableLDat;
    // If both the enriched DAT and the LDAT fail due to unrecoverable errors, the state machine shuts down.
    private boolean unrecoverableErrorEnrichedDat = false;
    /**
     * No shown code resets either flag. Once a type has failed unrecoverably, onEnterPendingAnyDat
     * never requests it again.
     */
    private boolean unrecoverableErrorLDat = false;
    /**
     * ************************************************** <p>
     * State Machine Transitions
     */

    /**
     * CSDK reported that the enriched DAT expired. We go back to waiting for an enriched DAT.
     *
     * @param busEvent Empty
     */
    @Transition(currentState = ACTIVE_ENRICHED, nextState = PENDING_ENRICHED, event = "dat.event.dat.expired")
    private void activeDatExpired(BusEvent busEvent) {
        // This only logs. Entering PENDING_ENRICHED reuses the enriched subscription if it is
        // still live, and otherwise requests a new one.
        TmoLog.w("<DAT> CSDK said the Enriched DAT is expired. Waiting for ASDK to provide one. " +
                "CSDK suspended itself until we get any new DAT.");
    }

    /**
     * ASDK told us that it cant make an enriched dat. At this point we'll take any DAT.
     *
     * @param busEvent {@link BusEventsDat.EnrichedDatFailure}
     */
    @Transition(currentState = ACTIVE_ENRICHED, nextState = PENDING_ANY_DAT, event = "dat.event.dat.enriched.failed")
    private void activeEnrichedDatFailed(BusEvent busEvent) {
        TmoLog.w("<DAT> Unable to get enriched DAT.");
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.EnrichedDatFailure failure = busEvent.getData(BusEventsDat.EnrichedDatFailure.class);
            TmoLog.w("<DAT> We had a valid enriched DAT, but ASDK is telling us that it failed to refresh" +
                    " the enriched DAT. At this point we'll take any DAT they got.");
            TmoLog.w("<DAT> DAT failure message: " + failure.getException());
            // Session actions are handled on failures too, not only on success.
            DatUtils2.handleSessionActions(failure.sessionActions);
        } else {
            TmoLog.e("<DAT> Junk event data. Bug!");
        }
    }

    /**
     * Refreshed Enriched DAT. Need to update all the agents.
     *
     * @param busEvent {@link BusEventsDat.EnrichedDatSuccess}
     */
    @Transition(currentState = ACTIVE_ENRICHED, nextState = ACTIVE_ENRICHED, event = "dat.event.dat.enriched.success")
    private void activeEnrichedDatSuccess(BusEvent busEvent) {
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.EnrichedDatSuccess success = busEvent.getData(BusEventsDat.EnrichedDatSuccess.class);
            onEnrichedDatSuccess(success.datToken, success.sessionActions);
        } else {
            TmoLog.e("<DAT> Junk event data! Bug!");
        }
    }

    /**
     * ASDK reported an unrecoverable error for the enriched DAT.
     *
     * @param busEvent {@link BusEventsDat.EnrichedDatFailure}
     */
    @Transition(currentState = ACTIVE_ENRICHED, nextState = PENDING_ANY_DAT, event = "dat.event.dat.enriched.error.unrecoverable")
    private void activeEnrichedDatUnrecoverableError(BusEvent busEvent) {
        // This shares the unrecoverable handling with the PENDING_ENRICHED case. Shutdown happens
        // only if the LDAT flag is also set.
        onUnenrichedDatUnrecoverableError(busEvent);
    }

    /**
     * The App is shutting down.
     *
     * @param busEvent Empty
     */
    @Transition(currentState = ACTIVE_ENRICHED, nextState = IDLE, event = "application.event.requested.shutdown")
    private void activeEnrichedFinishRequested(BusEvent busEvent) {
        shutdown("App is shutting down");
    }

    /**
     * ASDK gave us an enriched DAT while we were using an LDAT.
     *
     * @param busEvent {@link BusEventsDat.EnrichedDatSuccess}
     */
    @Transition(currentState = ACTIVE_LDAT, nextState = ACTIVE_ENRICHED, event = "dat.event.dat.enriched.success")
    private void activeLDatEnrichedDatSuccess(BusEvent busEvent) {
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.EnrichedDatSuccess success = busEvent.getData(BusEventsDat.EnrichedDatSuccess.class);
            onEnrichedDatSuccess(success.datToken, success.sessionActions);
        } else {
            TmoLog.e("<DAT> Junk event data! Bug!");
        }
    }

    /**
     * CSDK reported that the LDAT expired. We go back into a pending state.
     *
     * @param busEvent Empty
     */
    @Transition(currentState = ACTIVE_LDAT, nextState = PENDING_ANY_DAT, event = "dat.event.dat.expired")
    private void activeLDatExpired(BusEvent busEvent) {
        // Entering PENDING_ANY_DAT requests whichever DAT types are neither in flight nor marked
        // unrecoverable.
        TmoLog.w("<DAT> CSDK said the LDAT is expired. Waiting for ASDK to provide one. " +
                "CSDK suspended itself until we get any new DAT.");
    }

    /**
     * A DAT request failed. At this point, ASDK will continue its attempts to get a new DAT.
     *
     * @param busEvent Failure cause at {@link BusEventsDat.LDatFailure}
     */
    @Transition(currentState = ACTIVE_LDAT, nextState = PENDING_ANY_DAT, event = "dat.event.ldat.failed")
    private void activeLDatFailed(BusEvent busEvent) {
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.LDatFailure failure = busEvent.getData(BusEventsDat.LDatFailure.class);
            // The state moves to PENDING_ANY_DAT, and the LDAT subscription is left running so
            // ASDK can deliver a later LDAT.
            TmoLog.w("<DAT> Unable to get L-DAT. ASDK will continue to try. " + failure.getException());
            DatUtils2.handleSessionActions(failure.sessionActions);
        } else {
            TmoLog.e("<DAT> Junk event data! Bug!");
        }
    }

    @Transition(currentState = ACTIVE_LDAT, nextState = IDLE, event = "application.event.requested.shutdown")
    private void activeLDatFinishRequested(BusEvent busEvent) {
        shutdown("App is shutting down");
    }

    /**
     * ASDK got us a LDAT. We begin our previous operations but with the LDAT.
     *
     * @param busEvent {@link BusEventsDat.LDatSuccess}
     */
    @Transition(currentState = ACTIVE_LDAT, nextState = "ANNOTATED_NO_STATE_CHANGE", event = "dat.event.ldat.success")
    private void activeLDatLDatSuccess(BusEvent busEvent) {
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.LDatSuccess success = busEvent.getData(BusEventsDat.LDatSuccess.class);
            onAnyDatSuccess(success.datToken, success.sessionActions);
            // The transition annotation leaves the state unchanged, so the next state is chosen
            // here from the token's claims. The token is handed out before the state is set. The
            // diagnostic IMEI and MSISDN are not updated on this path, even when the token turns
            // out to be enriched.
            transitionStateFromLDat(success.datToken);
        } else {
            TmoLog.e("<DAT> Junk event on the bus! Obvious bug!");
        }
    }

    @Transition(currentState = ACTIVE_LDAT, nextState = PENDING_ANY_DAT, event = "dat.event.ldat.error.unrecoverable")
    private void activeLDatUnrecoverableError(BusEvent busEvent) {
        onLDatUnrecoverableError(busEvent);
    }

    /**
     * A DAT was requested. Builds the DAT agent and starts listening for broadcasts.
     *
     * @param busEvent Empty
     */
    @Transition(currentState = IDLE, nextState = PENDING_ENRICHED, event = "dat.event.requested")
    private void idleEnrichedDatRequested(BusEvent busEvent) {
        // The agent is built once per IDLE to PENDING_ENRICHED transition. Every later request
        // reuses this field.
        datSdkAgent = CurrentDat.buildDatAgent();
        // SM appears to have been unable to initialize the Agent.
        if (datSdkAgent == null) {
            shutdown("DAT Agent initialization failure");
            // Returning here skips registering the broadcast receiver when no agent could be
            // built.
            return;
        }
        localBroadcastReceiver.register();
    }

    /**
     * ASDK reported an unrecoverable LDAT error. If the enriched DAT also failed unrecoverably,
     * the state machine shuts down.
     */
    @VisibleForTesting
    public void onLDatUnrecoverableError(BusEvent busEvent) {
        // This assumes the event carries an LDatFailure. Unlike the transition handlers, it does
        // no null or hasData check before reading the data.
        BusEventsDat.LDatFailure failure = busEvent.getData(BusEventsDat.LDatFailure.class);
        String errorMessage = (failure.getException() != null) ? failure.getException().getMessage() : null;
        TmoLog.w("<DAT> LDAT onError invoked by ASDK. Observable shutting down.");
        // The LDAT stream is disposed before the flag is set. That way, if this call leads to
        // shutdown, no live subscription is left.
        disposeLDat();
        unrecoverableErrorLDat = true;
        NonFatalCrashlytics.lDatUnrecoverableError(errorMessage);
        if (isUnrecoverableError()) {
            NonFatalCrashlytics.unrecoverableError();
            // Both DAT types failed unrecoverably.
            shutdown("Enriched and LDAT unrecoverable failures.");
        }
    }

    /**
     * ASDK reported an unrecoverable enriched DAT error. If the LDAT also failed unrecoverably,
     * the state machine shuts down.
     */
    @VisibleForTesting
    public void onUnenrichedDatUnrecoverableError(BusEvent busEvent) {
        // This assumes the event carries an EnrichedDatFailure. It does no null or hasData check
        // before reading the data.
        BusEventsDat.EnrichedDatFailure failure = busEvent.getData(BusEventsDat.EnrichedDatFailure.class);
        String errorMessage = (failure.getException() != null) ? failure.getException().getMessage() : null;
        TmoLog.w("<DAT> Unable to get enriched DAT. onError invoked. Observable shut down.");
        disposeEnrichedDat();
        unrecoverableErrorEnrichedDat = true;
        NonFatalCrashlytics.enrichedDatUnrecoverableError(errorMessage);
        if (isUnrecoverableError()) {
            NonFatalCrashlytics.unrecoverableError();
            // Both DAT types failed unrecoverably.
            shutdown("Enriched and LDAT unrecoverable failures.");
        }
    }

    /**
     * ASDK gave us an enriched DAT while we were waiting for any DAT.
     *
     * @param busEvent {@link BusEventsDat.EnrichedDatSuccess}
     */
    @Transition(currentState = PENDING_ANY_DAT, nextState = ACTIVE_ENRICHED, event = "dat.event.dat.enriched.success")
    private void pendingAnyDatEnrichedSuccess(BusEvent busEvent) {
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.EnrichedDatSuccess success = busEvent.getData(BusEventsDat.EnrichedDatSuccess.class);
            onEnrichedDatSuccess(success.datToken, success.sessionActions);
        } else {
            TmoLog.e("<DAT> Junk event on the bus! Obvious bug!");
        }
    }

    @Transition(currentState = PENDING_ANY_DAT, nextState = IDLE, event = "application.event.requested.shutdown")
    private void pendingAnyDatFinishRequested(BusEvent busEvent) {
        shutdown("App is shutting down");
    }

    /**
     * The enriched DAT request ended with an unrecoverable error while we were waiting for any DAT.
     *
     * @param busEvent Unrecoverable error reason {@link BusEventsDat.EnrichedDatFailure}
     */
    @Transition(currentState = PENDING_ANY_DAT, nextState = PENDING_ANY_DAT, event = "dat.event.dat.enriched.error.unrecoverable")
    private void pendingAnyDatEnrichedDatTerminalFailure(BusEvent busEvent) {
        TmoLog.w("<DAT> Enriched DAT onError invoked by ASDK. Observable shutting down.");
        disposeEnrichedDat();
        // Nothing new is requested here. If no LDAT subscription is live, no DAT request remains
        // active.
        if ((disposableLDat != null) && !disposableLDat.isDisposed()) {
            TmoLog.d("<DAT> We still have a listener for the LDAT. Waiting...");
        } else {
            TmoLog.w("<DAT> Nobody is listening for DATs!");
        }
    }

    /**
     * ASDK had a reason to fail to honor the LDAT request.
     *
     * @param busEvent {@link BusEventsDat.LDatFailure}
     */
    @Transition(currentState = PENDING_ANY_DAT, nextState = PENDING_ANY_DAT, event = "dat.event.ldat.failed")
    private void pendingAnyDatLDatFailed(BusEvent busEvent) {
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.LDatFailure failure = busEvent.getData(BusEventsDat.LDatFailure.class);
            TmoLog.w("<DAT> Unable to get L-DAT. ASDK will continue to try. " + failure.getException());
            DatUtils2.handleSessionActions(failure.sessionActions);
        } else {
            TmoLog.e("<DAT> Junk event data! Bug!");
        }
    }

    /**
     * ASDK gave us an LDAT. We begin our previous operations but with the LDAT.
     *
     * @param busEvent {@link BusEventsDat.LDatSuccess}
     */
    @Transition(currentState = PENDING_ANY_DAT, nextState = "ANNOTATED_NO_STATE_CHANGE", event = "dat.event.ldat.success")
    private void pendingAnyDatLDatSuccess(BusEvent busEvent) {
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.LDatSuccess success = busEvent.getData(BusEventsDat.LDatSuccess.class);
            onAnyDatSuccess(success.datToken, success.sessionActions);
            transitionStateFromLDat(success.datToken);
        } else {
            TmoLog.e("<DAT> Junk event on the bus! Obvious bug!");
        }
    }

    /**
     * ASDK reported an unrecoverable LDAT error while we were waiting for any DAT.
     *
     * @param busEvent {@link BusEventsDat.LDatFailure}
     */
    @Transition(currentState = PENDING_ANY_DAT, nextState = PENDING_ANY_DAT, event = "dat.event.ldat.error.unrecoverable")
    private void pendingAnyDatLDatUnrecoverableError(BusEvent busEvent) {
        onLDatUnrecoverableError(busEvent);
    }

    /**
     * ASDK told us that the E-DAT request failed. Unless the device is offline, we fall back to
     * requesting any DAT.
     *
     * @param busEvent {@link BusEventsDat.EnrichedDatFailure}
     */
    @Transition(currentState = PENDING_ENRICHED, nextState = "ANNOTATED_NO_STATE_CHANGE", event = "dat.event.dat.enriched.failed")
    private void pendingEnrichedDatFailed(BusEvent busEvent) {
        TmoLog.w("<DAT> Unable to get enriched DAT at this time. ASDK will continue to try.");
        if ((busEvent != null) && (busEvent.hasData())) {
            BusEventsDat.EnrichedDatFailure failure = busEvent.getData(BusEventsDat.EnrichedDatFailure.class);
            TmoLog.w("<DAT> DAT failure message: " + failure.getException());
            DatUtils2.handleSessionActions(failure.sessionActions);
            // An offline failure keeps the machine in PENDING_ENRICHED and leaves retrying to
            // ASDK. Any other failure widens the search to LDATs as well.
            if (!isOfflineErrorMessage(failure.getException())) {
                // PENDING_ANY_DAT requests both enriched DATs and LDATs.
                stateMachine.setCurrentState(PENDING_ANY_DAT);
            } else {
                TmoLog.d("<DAT> Device is offline. Will wait for ASDK to detect the network is " +
                        "alive and supply us with an E-DAT.");
            }
        } else {
            TmoLog.e("<DAT> Junk event data. Bug!");
        }
    }

    /**
     * ASDK gave us the enriched DAT we were waiting for.
     *
     * @param busEvent {@link BusEventsDat.EnrichedDatSuccess}
     */
    @Transition(currentState = PENDING_ENRICHED, nextState = ACTIVE_ENRICHED, event = "dat.event.dat.enriched.success")
    private void pendingEnrichedDatSuccess(BusEvent busEvent) {
        if ((busEvent != null) && busEvent.hasData()) {
            BusEventsDat.EnrichedDatSuccess success = busEvent.getData(BusEventsDat.EnrichedDatSuccess.class);
            onEnrichedDatSuccess(success.datToken, success.sessionActions);
        } else {
            TmoLog.e("<DAT> Junk event on the bus! Obvious bug!");
        }
    }

    @Transition(currentState = PENDING_ENRICHED, nextState = PENDING_ANY_DAT, event = "dat.event.dat.enriched.error.unrecoverable")
    private void pendingEnrichedDatUnrecoverableError(BusEvent busEvent) {
        onUnenrichedDatUnrecoverableError(busEvent);
    }

    @Transition(currentState = PENDING_ENRICHED, nextState = IDLE, event = "application.event.requested.shutdown")
    private void pendingEnrichedFinishRequested(BusEvent busEvent) {
        shutdown("App is shutting down");
    }

    /**
     * Logged in while waiting for an enriched DAT. If CSDK has no valid DAT, it gets the current DAT.
     */
    @Transition(currentState = PENDING_ENRICHED, nextState = PENDING_ENRICHED, event = "login.event.login_completed")
    private void pendingEnrichedUserLoggedIn(BusEvent busEvent) {
        // This only applies when CSDK has no valid DAT. The stored DAT is pushed with no session
        // actions, and the state does not change.
        if (!ConnectionSdk.hasValidDat()) {
            TmoLog.w("<DAT> User logged in. CSDK does not have a valid DAT. " +
                    "Chrome and Card Engine calls will fail unless we supply the DAT from login.");
            String temporaryLDat = CurrentDat.get();
            if (!Verify.isEmpty(temporaryLDat)) {
                TmoLog.d("<DAT> Updating CSDK with current DAT.");
                // Null session actions, since this token comes from storage rather than from an
                // ASDK response.
                onAnyDatSuccess(temporaryLDat, null);
            } else {
                TmoLog.e("<DAT> No DAT available! Chrome and Card Engine calls shall fail.");
            }
        }
    }

    // State Machine Transitions </>
    // ************************************************** </>

    /**
     * Broadcasts that the state machine has been built and is ready to receive commands.
     */
    private static void broadcastInitialized(StateMachine stateMachine) {
        BusEventsStateMachine.Initialized initializedEvent = new BusEventsStateMachine.Initialized();
        // Listeners tell machines apart by this name, which is the class's simple name.
        initializedEvent.name = stateMachine.getName();
        Instances.eventBus().broadcast(new BusEvent("statemachine.event.initialized", initializedEvent));
    }

    /**
     * Nulling the field after disposing makes a later in-flight check see "no request". Calling
     * this twice is harmless.
     */
    private void disposeEnrichedDat() {
        if ((disposableEnrichedDat != null) && !disposableEnrichedDat.isDisposed()) {
            disposableEnrichedDat.dispose();
        }
        disposableEnrichedDat = null;
    }

    private void disposeLDat() {
        if ((disposableLDat != null) && !disposableLDat.isDisposed()) {
            disposableLDat.dispose();
        }
        disposableLDat = null;
    }

    /**
     * Request enriched DAT from ASDK
     */
    private void getEnrichedDat(@Nullable DatSdkAgent datSdkAgent) {
        if (datSdkAgent != null) {
            TmoLog.d("<DAT> Requesting enriched DAT from ASDK.");
            // The ASDK call runs on the io pool and results come back on the single DAT thread. A
            // null response is only logged and posts no event, so the state machine stays where it
            // is.
            disposableEnrichedDat = datSdkAgent.getEnrichedDat()
                    .subscribeOn(Schedulers.io())
                    .observeOn(scheduler)
                    .subscribe(datResponse -> {
                        TmoLog.i("<DAT> Enriched DAT response: " + datResponse);
                        if (datResponse != null) {
                            if (datResponse.isSuccess()) {
                                // ASDK returned an E-DAT.
                                BusEventsDat.postEnrichedDatSuccess(datResponse.getDatToken(), datResponse.getSessionActions());
                            } else {
                                // ASDK failed to provide an E-DAT.
                                BusEventsDat.postEnrichedDatFailure(datResponse.getSessionActions(), datResponse.getASDKException());
                            }
                        } else {
                            TmoLog.e("<DAT> Invalid DAT response from ASDK!");
                        }
                    }, throwable -> {
                        TmoLog.e("<DAT> Failed to get enriched DAT: " + throwable);
                        // The enriched DAT stream ended with an error.
                        BusEventsDat.postEnrichedDatUnrecoverableError((throwable instanceof ASDKException) ? (ASDKException) throwable : null);
                    });
        } else {
            TmoLog.e("<DAT> Invalid ASDK reference. Bug!");
            // A missing agent is reported the same way as a failed stream. It sets the enriched
            // flag, and together with a failed LDAT it shuts the machine down.
            BusEventsDat.postEnrichedDatUnrecoverableError(null);
        }
    }

    /**
     * Request an LDAT. This is a fall-back when E-DATs are not possible.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @SuppressLint("CheckResult")
    private void getLDat(@Nullable DatSdkAgent datSdkAgent) {
        if (datSdkAgent != null) {
            TmoLog.d("<DAT> Requesting LDAT from ASDK.");
            disposableLDat = datSdkAgent.getLDat()
                    .subscribeOn(Schedulers.io())
                    .observeOn(scheduler)
                    .subscribe(datResponse -> {
                        TmoLog.i("<DAT> LDAT response: " + datResponse);
                        if (datResponse != null) {
                            if (datResponse.isSuccess()) {
                                // ASDK returned an LDAT.
                                BusEventsDat.postLDatSuccess(datResponse.getDatToken(), datResponse.getSessionActions());
                            } else {
                                // ASDK failed to provide an LDAT.
                                BusEventsDat.postLDatFailure(datResponse.getSessionActions(), datResponse.getASDKException());
                            }
                        } else {
                            TmoLog.e("<DAT> Invalid DAT response from ASDK!");
                            // Unlike the enriched path, a null LDAT response is posted as a
                            // failure with null session actions and a null exception. That keeps
                            // the machine in PENDING_ANY_DAT.
                            BusEventsDat.postLDatFailure(null, null);
                        }
                    }, (Throwable t) -> {
                        TmoLog.w("<DAT> Unable to get LDAT. " + t);
                        // This is the end of the line for obtaining an LDAT.
                        BusEventsDat.postLDatUnrecoverableError((t instanceof ASDKException) ? (ASDKException) t : null);
                    });
        } else {
            TmoLog.e("<DAT> Invalid ASDK reference. Bug!");
            BusEventsDat.postLDatUnrecoverableError(null);
        }
    }

    /**
     * An enriched DAT carries both the IMEI and the MSISDN in its network claims.
     */
    private boolean isDatEnriched(@NonNull String jwtToken) {
        JWT jwt = new JWT(jwtToken);
        JwtNetwork jwtNetwork = jwt.getNetwork();
        boolean haveImei;
        boolean haveMsisdn;
        // Both claims must be non-empty. For example, a token with an IMEI but an empty MSISDN
        // counts as an LDAT and leads to ACTIVE_LDAT.
        haveImei = (jwtNetwork != null) && (!Verify.isEmpty(jwtNetwork.getImei()));
        haveMsisdn = (jwtNetwork != null) && (!Verify.isEmpty(jwtNetwork.getMsisdn()));
        return haveImei && haveMsisdn;
    }

    /**
     * Whether the DAT attempt failed because the network was not available.
     */
    private boolean isOfflineErrorMessage(ASDKException exception) {
        if (exception == null) {
            return false;
        }
        boolean isOfflineError = false;
        // Comparing from the constant side means a null exception code counts as not offline.
        if (ExceptionCode.NO_NETWORK.error_code.equals(exception.getCode())) {
            isOfflineError = true;
        }
        return isOfflineError;
    }

    /**
     * Both Enriched and LDAT are unrecoverable.
     */
    private boolean isUnrecoverableError() {
        // True only after both streams have ended with an unrecoverable error. One failure alone
        // keeps the machine running on the other type.
        return unrecoverableErrorEnrichedDat && unrecoverableErrorLDat;
    }

    /**
     * Order matters: external apps and CSDK get the token first. The session actions are then
     * handled, and the stored current DAT and claims are updated before the change is announced.
     */
    private void onAnyDatSuccess(String token, List<SessionAction> sessionActions) {
        datExternalAppNotifier.notifyDat(token);
        updateConnectionSDK(token);
        DatUtils2.handleSessionActions(sessionActions);
        DatUtils2.updateCurrentDat(token);
        DatUtils2.updateDatClaims(token);
        DatUtils2.notifyDatChanged(token);
    }

    private void onEnrichedDatSuccess(String datToken, List<SessionAction> sessionActions) {
        TmoLog.d("<DAT> Enriched DAT success!");
        // Only enriched tokens update the diagnostic MSISDN and IMEI. The whole token is passed,
        // and Diagnostics reads the values from it.
        updateDiagnosticSDK(datToken);
        onAnyDatSuccess(datToken, sessionActions);
    }

    /**
     * Requests both DAT types in parallel. A type is skipped if it already failed unrecoverably or
     * if its subscription is still live, so re-entering this state never subscribes twice.
     */
    @EnterState(state = PENDING_ANY_DAT)
    private void onEnterPendingAnyDat() {
        if (!unrecoverableErrorEnrichedDat) {
            if ((disposableEnrichedDat != null) && !disposableEnrichedDat.isDisposed()) {
                TmoLog.d("<DAT> TMO App already has an on-going request for Enriched DATs");
            } else {
                getEnrichedDat(datSdkAgent);
            }
        } else {
            TmoLog.d("<DAT> ASDK had an unrecoverable error. Enriched DATs not possible");
        }
        if (!unrecoverableErrorLDat) {
            if ((disposableLDat != null) && !disposableLDat.isDisposed()) {
                TmoLog.d("<DAT> TMO App already has an on-going request for LDATs");
            } else {
                getLDat(datSdkAgent);
            }
        } else {
            TmoLog.d("<DAT> ASDK had an unrecoverable error. LDATs not possible");
        }
    }

    @EnterState(state = PENDING_ENRICHED)
    private void onEnterPendingEnrichedDat() {
        // Re-entering from ACTIVE_ENRICHED after an expiry may find the previous enriched stream
        // still live. Reusing it avoids a second subscription.
        if ((disposableEnrichedDat != null) && !disposableEnrichedDat.isDisposed()) {
            TmoLog.d("<DAT> TMO App already has an on-going request for Enriched DATs");
        } else {
            getEnrichedDat(datSdkAgent);
        }
    }

    /**
     * Streams are disposed first so no further responses are posted, then the receiver is
     * unregistered and the machine shut down. The static stateMachine is not cleared, so a later
     * initialize() only rebroadcasts instead of rebuilding.
     */
    private void shutdown(String reason) {
        TmoLog.e("<DAT> " + reason);
        disposeEnrichedDat();
        disposeLDat();
        if (localBroadcastReceiver != null) {
            localBroadcastReceiver.unregister();
        }
        if (stateMachine != null) {
            stateMachine.shutdown();
        }
    }

    private void transitionStateFromLDat(@NonNull String datToken) {
        if (isDatEnriched(datToken)) {
            TmoLog.d("<DAT> Enriched DAT returned in LDAT callback. This is fine and expected at times.");
            // This is set directly because the annotated transition uses
            // ANNOTATED_NO_STATE_CHANGE.
            stateMachine.setCurrentState(ACTIVE_ENRICHED);
        } else {
            stateMachine.setCurrentState(ACTIVE_LDAT);
        }
    }

    /**
     * Provide the DAT to CSDK so that it may service our API calls. CSDK cannot process service calls
     * until it has a valid DAT.
     */
    private void updateConnectionSDK(@NonNull String datToken) {
        // CSDK is re-initialized with every new token. If analytics sending was suspended, it is
        // resumed once a DAT is available.
        ConnectionSdk.initializeSdk(TMobileApplication.tmoapp, null, datToken);
        if (EventCollector.suspended()) {
            TmoLog.d("<DAT> Resuming CSDK");
            EventCollector.resumeSendingAnalytics();
        }
    }

    private void updateDiagnosticSDK(@NonNull String datToken) {
        Diagnostics.setMsisdn(datToken);
        Diagnostics.setDeviceImei(datToken);
    }

    @Override
    public String getStateMachineName() {
        return DatStateMachine.class.getSimpleName();
    }

    /**
     * Required by {@link AnnotatedStateMachine}
     */
    @Override
    public String getInitialState() {
        // Every lifecycle starts in IDLE and waits for "dat.event.requested".
        return IDLE;
    }

    /**
     * Idempotent: only the first call builds the machine. Later calls rebroadcast the initialized
     * event so listeners that subscribed late can still learn the machine exists.
     */
    public static void initialize() {
        if (stateMachine == null) {
            stateMachine = new StateMachineBuilder().withClass(new DatStateMachine())
                    .withEventBus(AppInstances.Companion.getEventBus()).build();
            TmoLog.d("<DAT> DAT State Machine initialized");
        } else {
            broadcastInitialized(stateMachine);
        }
    }
}
