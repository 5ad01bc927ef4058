package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;

/**
 * networkType is a TelephonyManager type, -1 for none or -2 for emergency. state is the
 * connectivity state at that moment.
 */
public interface MobileNetworkListener {
    public void onMobileStateChange(IModuleTaskExecutor task, int networkType, boolean roamingState,
                                    ConnectivityState state, long timeStamp);
}
