/*
 * Runs a bus-driven state machine with three states: PENDING_CCPA_REQUESTS,
 * GETTING_DO_NOT_SELL_FLAGS and SETTING_DO_NOT_SELL_FLAGS. initialize builds it once from this
 * class's @Transition methods and stores it in a static field. Each request event is declared only
 * from the pending state and starts a call through CcpaServiceRequests. The matching succeeded or
 * failed event then brings the machine back to pending. A foreground event can also start a fetch,
 * but that handler sets the state by hand.
 */
package com.valsaro.pr.mytmobile.ccpa.statemachine;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.statemachine.BusEventsStateMachine;
import com.valsaro.pr.androidcommon.statemachine.annotated.AnnotatedStateMachine;
import com.valsaro.pr.androidcommon.statemachine.annotated.StateMachine;
import com.valsaro.pr.androidcommon.statemachine.annotated.Transition;
import com.valsaro.pr.androidcommon.statemachine.annotated.builder.StateMachineBuilder;
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver;
import com.valsaro.pr.mytmobile.ccpa.config.ConfigCCPA;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.login.LoginManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.koin.java.KoinJavaComponent;

import unnamed.CcpaServiceRequests;

public final class CcpaServiceManager implements AnnotatedStateMachine {

    /**
     * Null until initialize finishes building it; isInitialized and the foreground handler depend
     * on it.
     */
    private static StateMachine stateMachine;

    private static void broadcastInitialized(@NonNull final StateMachine stateMachine) {
        final BusEventsStateMachine.Initialized data = new BusEventsStateMachine.Initialized();

        data.name = stateMachine.getName();

        Instances.eventBus().broadcast(new BusEvent("statemachine.event.initialized", data));
    }

    public static void initialize() {

        // When CCPA is disabled no machine is built, so no CCPA bus events are handled and
        // isInitialized stays false.
        if(!ConfigCCPA.isDoNotSellEnabled()) {
            TmoLog.d("did not initialize CcpaServiceManager, the current configuration has set this to disabled.");
            return;
        }

        if(null == stateMachine) {

            TmoLog.d("<CCPA> initializing");

            try {
                // runBlocking blocks the calling thread until the suspending build completes. If
                // the build is interrupted, the field stays null and a later initialize call tries
                // again.
                stateMachine = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new StateMachineBuilder()
                        .withClass(new CcpaServiceManager())
                        .withEventBus(AppInstances.Companion.getEventBus())
                        .build(continuation));
            } catch (InterruptedException e) {
                TmoLog.w("<CCPA> initializing interrupted");
            }
        } else {
            TmoLog.w("<CCPA> already initialized");
            // A repeated call does not rebuild the machine; it broadcasts the initialized event
            // again with the machine's name.
            broadcastInitialized(stateMachine);
        }

    }

    public static boolean isInitialized() {
        return null != stateMachine;
    }

    @Override
    public String getStateMachineName() {
        return CcpaServiceManager.class.getSimpleName();
    }

    @Override
    public String getInitialState() {
        return "PENDING_CCPA_REQUESTS";
    }

    /**
     * The annotation leaves the state unchanged, so an ignored foreground event keeps the machine
     * pending. The handler sets GETTING_DO_NOT_SELL_FLAGS itself only when it starts a fetch, so
     * the later succeeded or failed event finds a matching transition.
     */
    @Transition(
            currentState = "PENDING_CCPA_REQUESTS",
            event = "application.event.foreground",
            nextState = "ANNOTATED_NO_STATE_CHANGE"
    )
    private void onGetDoNotSellFlagFromForegroundEvent(BusEvent event) {
        // Only fetch when CCPA is enabled and the user has a valid session.
        if (ConfigCCPA.isDoNotSellEnabled() && KoinJavaComponent.<LoginManager>get(LoginManager.class).isSessionValid()) {
            TmoLog.d("<CCPA> User is Logged In. Updating state to GETTING_DO_NOT_SELL_FLAGS");
            stateMachine.setCurrentState("GETTING_DO_NOT_SELL_FLAGS");
            CcpaServiceRequests.getDoNotSellFlags(false);

        } else {
            TmoLog.d("<CCPA> User not Logged In yet. Ignoring FOREGROUND event");
        }
    }

    @Transition(
            currentState = "PENDING_CCPA_REQUESTS",
            event = BusEventsCcpa.FETCH_DO_NOT_SELL_FLAGS_REQUESTED,
            nextState = "GETTING_DO_NOT_SELL_FLAGS"
    )
    private void onGetDoNotSellFlagsFromFetchEvent(BusEvent event) {
        // The move into GETTING_DO_NOT_SELL_FLAGS happens before this check, so the background
        // branch must broadcast the failed event itself; otherwise the machine would stay in that
        // state with no call running.
        if (ApplicationLifecycleObserver.Companion.isInForeground()) {
            if(KoinJavaComponent.<LoginManager>get(LoginManager.class).isSessionValid()) {
                CcpaServiceRequests.getDoNotSellFlags(true);
            } else {
                // The invalid-session case is handed to CcpaServiceRequests together with the
                // original event.
                CcpaServiceRequests.handleInvalidSession(event, true);
            }
        } else {
            TmoLog.d("<CCPA> App is not in the foreground, Ignoring FETCH_DNS_REQUEST");
            Instances.eventBus().broadcast(new BusEvent(BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_FAILED));
        }
    }

    @Transition(
            currentState = "PENDING_CCPA_REQUESTS",
            event = "ccpa.set_do_not_sell_requested",
            nextState = "SETTING_DO_NOT_SELL_FLAGS"
    )
    private void onSetDoNotSellFlagsRequested(BusEvent event) {
        TmoLog.d("<CCPA> request to SET do not sell flags from %s event received.", event);

        // The whole event is passed on; its data is the SetDoNotSellSettingRequest built by
        // BusEventsCcpa.notifySetDnsRequest.
        CcpaServiceRequests.setDoNotSellFlags(event);
    }

    /**
     * The success and failure handlers only log; the return to PENDING_CCPA_REQUESTS comes from
     * the annotation.
     */
    @Transition(
            currentState = "GETTING_DO_NOT_SELL_FLAGS",
            event = BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_SUCCEEDED,
            nextState = "PENDING_CCPA_REQUESTS"
    )
    private void onGettingDoNotSellFlagsSuccess(BusEvent event) {
        TmoLog.d("<CCPA> successfully fetched do not sell flags");
    }

    @Transition(
            currentState = "GETTING_DO_NOT_SELL_FLAGS",
            event = BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_FAILED,
            nextState = "PENDING_CCPA_REQUESTS"
    )
    private void onGettingDoNotSellFlagsFailed(BusEvent event) {
        TmoLog.d("<CCPA> something went wrong while getting the do not sell flags");
    }

    /**
     * Only this inline event name ends SETTING_DO_NOT_SELL_FLAGS on success, so it must match the
     * name that is broadcast when a set call succeeds.
     */
    @Transition(
            currentState = "SETTING_DO_NOT_SELL_FLAGS",
            event = "ccpa.set_do_not_sell_succeeded",
            nextState = "PENDING_CCPA_REQUESTS"
    )
    private void onSettingDoNotSellFlagsSuccess(BusEvent event) {
        TmoLog.d("<CCPA> successfully set do not sell flags");
    }

    @Transition(
            currentState = "SETTING_DO_NOT_SELL_FLAGS",
            event = BusEventsCcpa.SETTING_DO_NOT_SELL_FLAGS_FAILED,
            nextState = "PENDING_CCPA_REQUESTS"
    )
    private void onSettingDoNotSellFlagsFailed(BusEvent event) {
        TmoLog.d("<CCPA> something went wrong while setting the do not sell flags");
    }
}
