/*
 * A bound Android service that exposes the UAF operation over AIDL: each bind returns a new
 * binder, and its process call runs the intent through UafIntentProcessor and hands the result
 * straight to the listener.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorrotro.android.client.utils.Logger;

import org.fidoalliance.aidl.IUAFOperation;
import org.fidoalliance.aidl.IUAFResponseListener;

public class UafService extends Service
{
    public static final String TAG = "UafService";

    public static String getTag()
    {
        return TAG;
    }

    @Override
    public void onCreate()
    {
        Logger.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy()
    {
        Logger.d(TAG, "onDestroy");
        stopSelf();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent bindIntent)
    {
        Logger.d(TAG, "onBind: " + bindIntent.toString());

        return new UafServiceImpl();
    }

    public class UafServiceImpl extends IUAFOperation.Stub
    {
        @Override
        public void process(Intent intent, IUAFResponseListener listener) throws RemoteException
        {
            Logger.d(getTag(), "AIDL process called");

            // Runs synchronously on the binder thread and always passes false as the third
            // argument; the listener gets whatever processIntent returns.
            listener.onResult(new UafIntentProcessor().processIntent(intent, getApplicationContext(), false));
        }
    }
}
