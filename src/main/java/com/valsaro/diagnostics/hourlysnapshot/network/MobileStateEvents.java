/*
 * Defines the local broadcast that MobileStateMachine sends and EventsHandler reads: the action
 * name, the extra keys for network type and roaming, and two negative sentinel network types.
 */
package com.valsaro.diagnostics.hourlysnapshot.network;

public class MobileStateEvents {
    public static final String ACTION_MOBILE_STATE_CHANGED = "com.valsaro.pr.mytmobile.datacollection.modules.network.MOBILE_STATE_CHANGED";
    public static final int NETWORK_TYPE_EMERGENCY = -2;
    public static final String EXTRA_NETWORK_TYPE = "network_type";
    public static final String EXTRA_ROAMING_STATE = "roaming_state";
    public static final int NETWORK_TYPE_NONE = -1;

    private MobileStateEvents() {
        throw new IllegalAccessError("Utility class");
    }
}
