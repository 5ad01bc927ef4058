/*
 * Declares the screen calls used during a native PIN flow: progress, a PIN error, biometric push
 * status, REM report generation, and the oops or confirmation pages.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

public interface INativePinView {

    void showBioPushStatus(String status);

    void showPinErrorStatus();

    void generateRemReport(Agent.RemListener remlistener, RunnerResponse<String> response, boolean k);

    void showProgress(boolean b);

    void displayOopsPage();

    void displayConfirmationPage();
}
