/*
 * Bound Android service that exposes an IHelperLibrary binder to clients. The binder is a
 * HelperLibraryImpl built in onCreate with this service as its argument, and onBind hands that
 * same object to each client and logs the bind.
 */
package com.valsaro.tmoid.helperlib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl;
import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;

import timber.log.Timber;

public class HelperLibraryService extends Service {
    public IHelperLibrary.Stub binder;

    @Override
    public IBinder onBind(Intent intent) {
        Timber.v( "----------Bind successs---------");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new HelperLibraryImpl(this);
        Timber.v( "HELPER_LIBRARY service created");

    }
}
