package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Keeps the store's FCM registration id (the DAT requests send it as FCM_ID) up to date: on start
 * it reads the current token and records it.
 */
public class FcmIdService extends Service {
    @Inject
    public RemActionFactory remActionFactory;
    @Inject
    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        Injection.create(getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                onTokenRefresh(token);
                stopSelf(startId);
            });
        } catch (IllegalStateException e) {
            Timber.e(e, "Firebase not initialised");
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    public void onTokenRefresh(String token) {
        Timber.d("Refreshed FCM token");
        ActionCreator.getInstance().setFcmId(token);
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("FCM_ID_Refresh", null));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
