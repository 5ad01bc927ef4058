/*
 * Registers the given IAMUser by delegating to a BasProxyApi built around the starting activity.
 * The string result of performRegistration becomes the success payload, and an AgentException
 * becomes an error response.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;

public class BasRegisterTask extends RunnerCallable<String> {
  public IAMUser iamUser;
  public Activity starterActivity;
  public BasRegisterTask(IAMUser user,Activity starterActivity) {
    // Injection runs before the fields are set, so injected members exist before call() can run.
    Injection.instance().getComponent().inject(this);
    iamUser = user;
    this.starterActivity = starterActivity;
  }

  @Override
  public RunnerResponse<String> call() {

    BasProxyApi basProxyApi = new BasProxyApi(new DorroTro(starterActivity));
    try{
      // Any non-AgentException thrown here is not caught and leaves call() unchanged.
      String out = basProxyApi.performRegistration(iamUser);
      return RunnerResponse.success(out);
    }
    catch (AgentException e) {
      return RunnerResponse.error(e);
    }
  }
}
