/*
 * Binds a client to the IHelperLibrary service and passes the resulting binder to a callback. The
 * service lives either in the agent package or in the caller's own package. connectAgent first
 * settles the mode through applyConnectionMode, which may check that the agent is installed, then
 * builds a ServiceConnection and calls bindRemote. If the remote binder reports an API version
 * that AidlVersion rejects, that binding is torn down and bindLocal binds the caller's own package
 * instead. The connection, binder, intent, mode and state live in shared instance fields, so each
 * new bind replaces the previous connection reference.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.exception.AgentNotFoundException;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class  AgentServiceConnection
{
    /**
     * Connection used for the current bind. It is null before the first connect and after
     * disconnectAgent, and isDisconnected reports exactly that.
     */
    public ServiceConnection serviceConnection;

    /**
     * Binder proxy assigned in onServiceConnected. Neither onServiceDisconnected nor
     * disconnectAgent clears it, so it keeps its last value.
     */
    public IHelperLibrary helperLibrary;

    /**
     * Intent of the last bindRemote call, kept so that a remote service with a rejected version
     * can be stopped.
     */
    public Intent serviceIntent;

    /**
     * Set only from the binding callbacks. Unlike isDisconnected, it follows the system's connect
     * and disconnect callbacks rather than the explicit unbind.
     */
    public ConnectionState connectionState;

    public enum ConnectionState
    {
        NOT_INITIALIZED,
        CONNECTED,
        DISCONNECTED
    }

    public static String EXTRA_API_VERSION = "API_VERSION";

    /**
     * Sent as the "version" extra on every bind intent and also written to the logs.
     */
    public static final String LIBRARY_VERSION = "8.8.5-Hotfix3";

    /**
     * Effective mode after resolution. REMOTE_ELSE_LOCAL is turned into REMOTE or LOCAL by
     * applyConnectionMode, and bindLocal forces LOCAL.
     */
    public AgentServiceConnectionMode connectionMode;



    @Inject
    public AgentServiceConnection()
    {
        ConnectionState initialState = ConnectionState.NOT_INITIALIZED;
        Injection.instance().getComponent().inject(this);
    }

    //General method for connect to remote/local service(aidl)
    public void connectAgent(final Context context, final ConnectedCallback callback, AgentServiceConnectionMode mode)
            throws AgentNotFoundException
    {
        // The mode must be resolved before binding, because bindRemote picks its target package
        // from connectionMode. A REMOTE request with no agent installed throws here, and nothing
        // is bound.
        applyConnectionMode(context, mode);

        this.serviceConnection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                Timber.d("onServiceConnected(thread:%d)", Thread.currentThread().getId());
                AgentServiceConnection.this.helperLibrary = IHelperLibrary.Stub.asInterface(service);
                // Stays 1 if getVersion fails over IPC, so a RemoteException is treated as a
                // version-1 service. With AIDL_VERSION also 1, that value passes the check.
                int remoteAppVersion = 1;

                try
                {
                    remoteAppVersion = helperLibrary.getVersion();
                }
                catch(RemoteException e)
                {
                    e.printStackTrace();
                }

                // On a version mismatch, this stops the remote service, drops this binding and
                // binds the caller's own package. The caller's callback is then fired by the local
                // connection, not here.
                if(!new AidlVersion(remoteAppVersion,context).checkAPIVersions())
                {
                    context.stopService(serviceIntent);
                    context.unbindService(this);
                    Timber.v("Calling Local Only bind since remote connection has failed ");
                    bindLocal(context,callback);
                    return;
                }
                else
                {
                    connectionState = ConnectionState.CONNECTED;
                }
                callback.onServiceConnected(AgentServiceConnection.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                Timber.d("onServiceDisconnected(thread:%d)", Thread.currentThread().getId());
                connectionState = ConnectionState.DISCONNECTED;
                // Dispatches a disconnect action through ActionCreator. serviceConnection is not
                // cleared, so isDisconnected still returns false after this callback.
                ActionCreator.getInstance().serviceDisconnected();
            }
        };

        // Binding is asynchronous; callback is invoked later from onServiceConnected.
        bindRemote(context);

    }

    public void disconnectAgent()
    {
        if(serviceConnection != null)
        {
            // Unbinds through the service context held in the store, not the context passed to
            // connectAgent. Clearing the field afterwards makes a repeated call do nothing.
            Store.getInstance().getState().serviceContext().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    public AgentServiceConnectionMode getConnectionMode()
    {
        return connectionMode;
    }

    public IHelperLibrary getHelperLibrary()
    {
        return helperLibrary;
    }

    /**
     * A bind that is still pending already counts as not disconnected, because serviceConnection
     * is set before bindService is called.
     */
    public boolean isDisconnected()
    {
        return serviceConnection == null;
    }

    public interface ConnectedCallback
    {
        void onServiceConnected(AgentServiceConnection serviceConnection);
    }

    /**
     * Resolves the requested mode. REMOTE requires the agent and throws AgentNotFoundException
     * without it. REMOTE_ELSE_LOCAL becomes REMOTE when the agent is installed and LOCAL
     * otherwise, logging the cause. Any other mode, including LOCAL, is stored unchanged. Calling
     * equals on the constant keeps a null mode from throwing here.
     */
    public final void applyConnectionMode(Context context, AgentServiceConnectionMode mode)
                    throws AgentNotFoundException
    {
        if(AgentServiceConnectionMode.REMOTE.equals(mode))
        {
            checkAgentInstalled(context);
            connectionMode = AgentServiceConnectionMode.REMOTE;
        }
        else if(AgentServiceConnectionMode.REMOTE_ELSE_LOCAL.equals(mode))
        {
            try
            {
                checkAgentInstalled(context);
                connectionMode = AgentServiceConnectionMode.REMOTE;
            }
            catch(AgentNotFoundException e)
            {
                Timber.d(e, " using LOCAL");
                connectionMode = AgentServiceConnectionMode.LOCAL;
            }
        }
        else
        {
            connectionMode = mode;
        }
    }



    //Only Local Connection
    public final void bindLocal(final Context context, final ConnectedCallback callback)
    {
        // Unlike the remote connection, this one skips the version check and reports CONNECTED as
        // soon as the binder arrives.
        this.serviceConnection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                Timber.d("Local Only - onServiceConnected(thread:%d)", Thread.currentThread().getId());
                AgentServiceConnection.this.helperLibrary = IHelperLibrary.Stub.asInterface(service);
                connectionState = ConnectionState.CONNECTED;
                callback.onServiceConnected(AgentServiceConnection.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                Timber.d("Local Only - onServiceDisconnected(thread:%d)", Thread.currentThread().getId());
                connectionState = ConnectionState.DISCONNECTED;
                ActionCreator.getInstance().serviceDisconnected();
            }
        };

        // Recorded before binding so that the log below and getConnectionMode both report LOCAL.
        connectionMode = AgentServiceConnectionMode.LOCAL;
        Intent i = new Intent("com.valsaro.tmoid.helperlib.IHelperLibrary");
        // Targets the caller's own package, so the bind reaches the service this app declares for
        // the same action.
        i.setPackage(context.getPackageName());
        Timber.i("ctx.getPackageName()");
        i.putExtra("version", LIBRARY_VERSION);

        context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);

        Timber.i("Local Only - binding to IAM Service with " +
                        "LIBRARY_VERSION: %s to %s mode: %s",
                LIBRARY_VERSION, i.getAction(), connectionMode.toString());
    }

    //Binds to the agent package, or to the caller's own package in LOCAL mode
    public final void bindRemote(final Context context )
    {
        // Rebuilt on each call and stored, so onServiceConnected can stop this same service after
        // a rejected version.
        serviceIntent = new Intent("com.valsaro.tmoid.helperlib.IHelperLibrary");
        if(AgentServiceConnectionMode.LOCAL.equals(connectionMode))
        {
            //only local so target the caller
            serviceIntent.setPackage(context.getPackageName());
        }
        else
        {
            // Every mode other than LOCAL, including REMOTE, targets the agent package.
            serviceIntent.setPackage("com.valsaro.tmoid.agent");
        }
        serviceIntent.putExtra("version", LIBRARY_VERSION);
        // Uses whichever serviceConnection was last assigned, so connectAgent must set it before
        // calling this method.
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        Timber.i("binding to IAM Service with " +
                        "LIBRARY_VERSION: %s to %s mode: %s",
                LIBRARY_VERSION, serviceIntent.getAction(), connectionMode.toString());
    }

    /**
     * Looks up the agent package through PackageManager and converts NameNotFoundException into
     * AgentNotFoundException, keeping the original as the cause. The fetched package info is
     * discarded; only its presence matters.
     */
    public final void checkAgentInstalled(Context context) throws AgentNotFoundException
    {
        // Verify that Agent is installed, otherwise throw exception
        try
        {
            context.getPackageManager().getPackageInfo("com.valsaro.tmoid.agent",
                    PackageManager.GET_ACTIVITIES);
        }
        catch(PackageManager.NameNotFoundException e)
        {
            throw new AgentNotFoundException(e);
        }
    }




}
