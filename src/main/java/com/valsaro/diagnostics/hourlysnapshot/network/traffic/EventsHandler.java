/*
 * Dispatches system and local broadcasts for the traffic module. Connectivity changes, boot and
 * quick-boot power-on refresh the bearer state through a private ConnectivityStateMachine, which
 * then calls the ConnectivityStateListener. Shutdown, reboot and quick-boot power-off re-send the
 * last stored state without reading the network again. Mobile state broadcasts from
 * MobileStateMachine are unpacked and passed to the MobileNetworkListener together with the
 * current bearer state. Call start first to load an initial state; until then the stored state is
 * NONE.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.modules.IIntentHandler;
import com.valsaro.diagnostics.hourlysnapshot.network.HTCIntents;
import com.valsaro.diagnostics.hourlysnapshot.network.MobileStateEvents;

import java.util.Arrays;
import java.util.List;

public class EventsHandler implements IIntentHandler {
    @SuppressWarnings("checkstyle:VisibilityModifier")
    private final ConnectivityManager connectivitySvc;
    @SuppressWarnings("checkstyle:VisibilityModifier")
    private final MobileNetworkListener mobileNetworkListener;
    @SuppressWarnings("checkstyle:VisibilityModifier")
    private final ConnectivityStateMachine stateMachine;
    private final List<String> POWER_ON_ACTIONS = Arrays.asList(Intent.ACTION_BOOT_COMPLETED,
            HTCIntents.HTC_QUICKBOOT_POWERON_ACTION);
    private final List<String> POWER_OFF_ACTIONS = Arrays.asList(Intent.ACTION_SHUTDOWN,
            Intent.ACTION_REBOOT,
            HTCIntents.HTC_QUICKBOOT_POWEROFF_ACTION);

    public EventsHandler(ConnectivityManager connectivitySvc,
                         ConnectivityStateListener connectivityStateListener,
                         MobileNetworkListener mobileNetworkListener) {
        this.connectivitySvc = connectivitySvc;
        this.mobileNetworkListener = mobileNetworkListener;
        // The state machine is created and owned here, so other classes can read the bearer state
        // only through getConnectivityState.
        stateMachine = new ConnectivityStateMachine(connectivityStateListener);
    }

    private void handleMobileStateChangedEvent(Intent intent, IModuleTaskExecutor task,
                                               long timeStamp) {
        // If the extras are missing, the values fall back to NONE (-1) and not roaming.
        int networkType = intent.getIntExtra(MobileStateEvents.EXTRA_NETWORK_TYPE, MobileStateEvents.NETWORK_TYPE_NONE);
        boolean roamingState = intent.getBooleanExtra(MobileStateEvents.EXTRA_ROAMING_STATE, false);
        // The bearer state passed along is the last stored one, because this path does not refresh
        // it.
        mobileNetworkListener.onMobileStateChange(task, networkType, roamingState, getConnectivityState(), timeStamp);
    }

    private void updateState(IModuleTaskExecutor task, long timeStamp) {
        stateMachine.setState(connectivitySvc, task, timeStamp);
    }

    public ConnectivityState getConnectivityState() {
        return stateMachine.getState();
    }

    @SuppressWarnings("checkstyle:HiddenField")
    @Override
    public void onIntent(Intent intent, IModuleTaskExecutor task, long timeStamp) {
        String action = intent.getAction();

        if (action.equals(MobileStateEvents.ACTION_MOBILE_STATE_CHANGED)) {
            handleMobileStateChangedEvent(intent, task, timeStamp);
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            updateState(task, timeStamp);
        } else if (POWER_ON_ACTIONS.contains(action)) {
            updateState(task, timeStamp);
        } else if (POWER_OFF_ACTIONS.contains(action)) {
            stateMachine.notifyListener(task, timeStamp);
        } else {
            // Any action outside the handled sets throws, so each newly registered action needs
            // its own branch here.
            throw new UnsupportedOperationException("unexpected intent " + action);
        }
    }

    public void start(IModuleTaskExecutor task, long timeStamp) {
        updateState(task, timeStamp);
    }
}
