/*
 * Holds the current mobile network type and roaming flag, and announces each change with a
 * synchronous local broadcast that carries both values for EventsHandler to consume. All three
 * setters compare before writing, so a call that changes nothing sends no broadcast.
 * setMobileState updates both fields with a single broadcast. The type starts at NONE and roaming
 * starts at false.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.hourlysnapshot.network.MobileStateEvents;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * state machine for mobile data connection types.
 */
public class MobileStateMachine {
    public static final int NETWORK_TYPE_NONE = -1;
    /**
     * Negative values keep the sentinels apart from the non-negative radio network types passed to
     * setType.
     */
    public static final int NETWORK_TYPE_EMERGENCY = -2;
    @Inject
    public Context context;
    private final LocalBroadcastManager broadcastManager;
    private int type = NETWORK_TYPE_NONE;
    private boolean inRoaming;

    @Inject
    public MobileStateMachine() {
        Injection.instance().getComponent().inject(this);
        // This needs the context set by the injection call just above it.
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    private void notifyListener(int type, boolean inRoaming) {
        Intent intent = new Intent(MobileStateEvents.ACTION_MOBILE_STATE_CHANGED);
        intent.putExtra(MobileStateEvents.EXTRA_NETWORK_TYPE, type);
        intent.putExtra(MobileStateEvents.EXTRA_ROAMING_STATE, inRoaming);
        // sendBroadcastSync runs the registered receivers before it returns, so listeners execute
        // on the caller's thread, inside the setter.
        broadcastManager.sendBroadcastSync(intent);
    }

    public boolean getRoaming() {
        return inRoaming;
    }

    public int getType() {
        return type;
    }

    public void setMobileState(int type, boolean inRoaming) {
        if (type != this.type || this.inRoaming != inRoaming) {
            Timber.d("type changed to " + type + ", roaming: " + inRoaming);
            this.type = type;
            this.inRoaming = inRoaming;
            notifyListener(type, inRoaming);
        }
    }

    /**
     * Sets the roaming state.
     *
     * @param inRoaming roaming state true = roaming, false = not roaming
     */
    public void setRoaming(boolean inRoaming) {
        if (this.inRoaming != inRoaming) {
            // The broadcast always carries both fields, so the unchanged type is sent again
            // alongside the new roaming flag.
            Timber.d("type changed to " + type + ", roaming: " + inRoaming);
            this.inRoaming = inRoaming;
            notifyListener(type, inRoaming);
        }
    }

    /**
     * Sets the mobile network state on the basis of the passed type parameter.
     *
     * @param type the mobile state
     */
    public void setType(int type) {
        if (this.type != type) {
            Timber.d("type changed to " + type + ", roaming: " + inRoaming);
            this.type = type;
            notifyListener(type, inRoaming);
        }
    }
}
