/*
 * Carries out the deregistration on whatever thread calls call(). It reads the user id, client id
 * and transaction id from the Store's userInfo and picks a uuid from the stored token state. It
 * then asks a BasProxyApi to deregister, clears the registered flag through ActionCreator and
 * sends a "biodelete" broadcast. The outcome is reported as a RunnerResponse.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class BasDeregisterTask extends RunnerCallable<String> {
  @Inject
  public Context context;

  public Activity starterActivity;

  public BasDeregisterTask(Activity activity) {
    Injection.instance().getComponent().inject(this);
    starterActivity = activity;
  }

  @Override
  public RunnerResponse<String> call() {

    // BasProxyApi is built fresh around a DorroTro made from the starting activity.
    BasProxyApi basProxyApi = new BasProxyApi(new DorroTro(starterActivity));
    try{
      String userID = Store.getInstance().getState().userInfo().userId();
      String tmoid = Store.getInstance().getState().userInfo().clientId();
      String transId = Store.getInstance().getState().userInfo().transId();
      String uuid ="";
      // The uuid comes first from the access token, then from the auth code, and is left empty
      // otherwise. For example, a null access token plus an auth code with uuid "x" gives "x". If
      // both are null or blank, "" is passed on.
      if(Store.getInstance().getState().accessToken() != null && Store.getInstance().getState().accessToken().uuid() != null
        && !Store.getInstance().getState().accessToken().uuid().isEmpty()){
        uuid = Store.getInstance().getState().accessToken().uuid();
      }else if(Store.getInstance().getState().authCode() != null && Store.getInstance().getState().authCode().uuid() != null
        && !Store.getInstance().getState().authCode().uuid().isEmpty()){
        uuid =  Store.getInstance().getState().authCode().uuid();
      }

      // The IAMUser gets an empty third argument, false, and an empty map. Only the transaction,
      // user and client ids come from the store.
      basProxyApi.performDeregistration(new IAMUser(transId,userID,"",false,tmoid,new HashMap<String, String>()),uuid);
      // The flag is cleared only after performDeregistration returns without throwing.
      ActionCreator.getInstance().setBioRegistered(false);
      Intent broadCastIntent = new Intent("biodelete");
      // The injected context may be null. In that case the broadcast is skipped and only a debug
      // line is logged, but success is still returned.
      if(context != null) {
        context.sendBroadcast(broadCastIntent);
      }else{
        Timber.d("service destroyed");
      }
      return RunnerResponse.success("Successfully DeRegistered");
    }
    catch (AgentException e) {
      // Only AgentException becomes an error response; other exceptions propagate out of call().
      return RunnerResponse.error(e);
    }
  }
}
