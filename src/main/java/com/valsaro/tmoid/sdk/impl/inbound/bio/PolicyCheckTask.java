/*
 * Runs a policy check for a user and uuid through a BasProxyApi built around the starting
 * activity. It returns success(true) when performPolicyCheck returns without throwing, and an
 * error response on AgentException.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;

public class PolicyCheckTask extends RunnerCallable<Boolean> {

  public IAMUser iamUser;
  public Activity starterActivity;
  public String uuid;

  public PolicyCheckTask(IAMUser user, Activity activity, String uuid) {
    iamUser = user;
    starterActivity = activity;
    this.uuid = uuid;
  }

  @Override
  public RunnerResponse<Boolean> call() {
    BasProxyApi basProxyApi = new BasProxyApi(new DorroTro(starterActivity));
    try{
      basProxyApi.performPolicyCheck(iamUser,uuid);
      // The payload is always true; a failed check shows up only as an error response, never as
      // false.
      return RunnerResponse.success(true);
    }
    catch (AgentException e) {
      return RunnerResponse.error(e);
    }
  }
}
