/*
 * Feeds one FCM message to a hand-built FcmService, calling onCreate first so its fields are
 * injected before onMessageReceived runs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import io.reactivex.annotations.NonNull;

public class FcmServicePresenter {
    public static void messageReceived(RemoteMessage message, @NonNull Context context) {

        Injection.create(context);
        // Looper.prepare throws if the thread already has a looper, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        FcmService service = new FcmService();

        service.onCreate();
        service.onMessageReceived(message);
    }
}
