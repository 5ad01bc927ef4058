/*
 * Runs one biometric authentication as a RunnerCallable. call() builds a BasProxyApi over a
 * DorroTro bound to the starting activity, runs the authentication for the user, and returns
 * either the result string or the AgentException inside a RunnerResponse. AuthenticateBioDialog
 * runs it on the network scheduler.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;

public class BasAuthenticateTask extends RunnerCallable<String> {
  public IAMUser iamUser;
  public Activity starterActivity;
  public boolean isFromBioPush;

  public BasAuthenticateTask(
      IAMUser iamRequest,
      Activity activity,
      boolean isFromBioPush
  ) {
    // Injection runs before the fields are set, so it cannot see them.
    Injection.instance().getComponent().inject(this);

    this.iamUser = iamRequest;
    this.starterActivity = activity;
    this.isFromBioPush = isFromBioPush;
  }

  @Override
  public RunnerResponse<String> call() {
    // A new proxy is built for each call, with the push flag passed in.
    BasProxyApi basProxyApi = new BasProxyApi(new DorroTro(starterActivity), isFromBioPush);
    RunnerResponse<String> runnerResponse;
    try {
      String res = basProxyApi.performAuthentication(iamUser);
      runnerResponse = RunnerResponse.success(res);
    } catch (AgentException e) {
      runnerResponse = RunnerResponse.error(e);
    }
    return runnerResponse;
  }
}
