/*
 * Binds to a FIDO UAF client service over AIDL and forwards request intents to it, with replies
 * passed back through a listener wrapper. One shared instance holds the current Connection, while
 * the context is static. init starts a bind and reports completion by sending a message to the
 * caller's handler. process drops a dead connection, rebinds and blocks on a semaphore that the
 * main-looper handler releases when a connection callback fires, then sends the request. Failures
 * clear the shared connection so the next call binds again.
 */
package com.dorrotro.android.uaf.framework.agent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.uaf.UafIntentParser;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.util.concurrent.Semaphore;

import org.fidoalliance.aidl.IUAFOperation;
import org.fidoalliance.aidl.IUAFResponseListener;

/**
 * This class allows interacting with the FIDO AIDL protocol.
 * The class is a singleton.
 */
public class UafAppSdkAidl {

    public static UafAppSdkAidl instance;
    /**
     * Starts with no permits, so acquire in process waits until the handler receives a message.
     */
    public final Semaphore semaphore = new Semaphore(0, true);
    public String packageName = null;
    
    private static void disconnectAidl(UafAppSdkAidl aidl) {
        aidl.disconnect();
    }
    /**
     * Releases one permit per message, whatever its content, so every signal sent to this handler
     * wakes a waiting process call.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                semaphore.release();
            }
    };
    public Connection connection = null;

    public static Context appContext = null;
    
    /**
     * Creates the shared instance lazily under the class lock so concurrent first calls get the
     * same object.
     */
    public static UafAppSdkAidl Instance() {
        synchronized(UafAppSdkAidl.class) {
            if(instance == null) {
                instance = new UafAppSdkAidl();
            }
        }
        
        return instance;
    }
    
    public static UafAppSdkAidl peekInstance() {
        return instance;
    }

    public final void disconnect() {
        if (connection != null) {
            connection.unbindService();
        }

        connection = null;
    }

    public ResultType init(Context context, Handler onConnectionCompleted, String packageName) {
        this.packageName = packageName;
        synchronized(UafAppSdkAidl.class) {
            // A different context replaces the stored one and drops the connection bound through
            // the old one, so the bind below uses the new context.
            if (appContext != null) {
                if (!appContext.equals(context)) {
                    disconnect();
                    appContext = context;
                }
            }
            else {
                appContext = context;
            }
        }

        // An existing connection is reused, and the handler is still signalled so a waiter wakes.
        if (connection == null) {
            try {
                Connection temp = new Connection(appContext, onConnectionCompleted);
                // A failed bind still signals the handler so a waiting caller is not left blocked;
                // the connection stays null.
                if (!temp.bindService(packageName)) {
                    onConnectionCompleted.sendEmptyMessage(0);
                    return ResultType.NOT_INSTALLED;
                }
                connection = temp;
            } catch (ServiceException e) {
                instance.disconnect();
                return ResultType.NOT_INSTALLED;
            }
        }
        else {
            Logger.i("UafAppSdkAidl", "Connection already exist");
            onConnectionCompleted.sendEmptyMessage(0);
        }
        return ResultType.SUCCESS;
    }
    
    public void process(Intent request, ICommunicationClientResponse onResponse) throws ServiceException {
        // A connection whose operation is null, or whose binder no longer answers a ping, is
        // dropped so the block below rebinds.
        if (connection != null && connection.getOperation() == null) {
            instance.disconnect();
        } else if (connection != null && !connection.getOperation().asBinder().pingBinder()) {
            instance.disconnect();
        }
        if (connection == null) {
            try {
                // Any result other than SUCCESS ends in the same ServiceException as an
                // interrupted wait.
                if (instance.init(appContext, handler, packageName) != ResultType.SUCCESS) {
                    throw new InterruptedException();
                }
                semaphore.acquire();
            } catch (InterruptedException e) {
                throw new ServiceException("Fido not connected");
            }

            if (connection == null) {
                throw new ServiceException("Fido not connected");
            }
        }
        // The operation can still be null if the wait was released by a dead or null binding;
        // sendRequest then disconnects and throws.
        connection.sendRequest(request, onResponse);
    }

    public static class IUAFResponseListenerImpl extends IUAFResponseListener.Stub {
        public final ICommunicationClientResponse response;

        public IUAFResponseListenerImpl(ICommunicationClientResponse response) {
            this.response = response;
        }

        @Override
        public void onResult(Intent responseInternal) {
            Object uafResponse = UafIntentParser.parseUafResponseIntent(responseInternal);
            // The parsed reply goes to the caller with a null first argument.
            response.onResponse(null, uafResponse);
        }
    }

    public static class ServiceException extends Exception {
        private ServiceException(String s) {
            super(s);
        }
    }

    public static class Connection {

        public Context context = null;
        public IUAFOperation operation = null;
        public ServiceConnection serviceConnection = null;

        private Connection(Context context, Handler onConnectionCompleted) throws ServiceException {
            if (onConnectionCompleted == null || context == null) {
                throw new ServiceException("Invalid parameter exception");
            }

            this.context = context;
            this.operation = null;

            this.serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    operation = IUAFOperation.Stub.asInterface(service);
                    onConnectionCompleted.sendEmptyMessage(0);
                }

                @Override
                public void onServiceDisconnected(ComponentName className) {
                    operation = null;
                }

                @Override
                public void onBindingDied(ComponentName name) {
                    operation = null;
                    onConnectionCompleted.sendEmptyMessage(0);
                }

                @Override
                public void onNullBinding(ComponentName name) {
                    operation = null;
                    onConnectionCompleted.sendEmptyMessage(0);
                }
            };
        }

        public void sendRequest(Intent intent, ICommunicationClientResponse response) throws ServiceException {
            try {
                if (operation != null) {
                    operation.process(intent, new IUAFResponseListenerImpl(response));
                } else
                {
                    UafAppSdkAidl.disconnectAidl(UafAppSdkAidl.peekInstance());
                    throw new ServiceException("Service disconnected");
                }
            } catch (RemoteException e) {
                // A remote failure also tears down the shared connection, so the next process call
                // binds again.
                UafAppSdkAidl.disconnectAidl(UafAppSdkAidl.peekInstance());
                throw new ServiceException("Remote exception");
            }
        }

        public IUAFOperation getOperation() {
            return operation;
        }

        private boolean bindService(String packageName) {
            Intent serviceIntent = new Intent("org.fidoalliance.aidl.FIDO_OPERATION").setPackage(packageName);
            // The MIME type is added only when no customClient value is configured; otherwise
            // matching uses the action and package alone.
            if (AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customClient) == null
                || AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customClient).getAsString() ==null
                    )
                serviceIntent.setType("application/fido.uaf_client+json");

            return context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        private void unbindService() {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // registered; that is logged and the handle is cleared either way.
                context.unbindService(serviceConnection);
            }
            catch (IllegalArgumentException e) {
                Logger.e("Connection", "failed unbinding service", e);
            }
            operation = null;
        }
    }

}
