/*
 * Screen callbacks used by BioPushPresenter: progress indicator, status with an HTTP code,
 * biometric prompt, and REM reporting when no agent exists.
 */
package com.valsaro.tmoid.sdk.impl.push;

import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

public interface IBioPushView {

  void showProgress(boolean val);

  void showBioPushStatus(String status, int responseCode);

  void validateBioAuthentication();

  void connectAgentInstance(Agent.RemListener remListener, RunnerResponse<String> response);

}
