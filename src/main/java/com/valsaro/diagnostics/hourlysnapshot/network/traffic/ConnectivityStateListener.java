/*
 * Callback that ConnectivityStateMachine invokes with the current bearer state, task executor and
 * timestamp after every refresh and on power-off.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;

public interface ConnectivityStateListener {
    public void onConnectionStateChange(ConnectivityState state,
                                        IModuleTaskExecutor task,
                                        long timeStamp);
}
