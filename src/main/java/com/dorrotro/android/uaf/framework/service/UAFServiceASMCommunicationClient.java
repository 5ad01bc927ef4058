/*
 * Finds ASM services that advertise "application/fido.uaf_asm+json", binds to each one and
 * forwards requests to them over IUafAsmService. getServiceModuleList binds to each found service
 * that is not already cached and alive. It then waits up to 30 seconds for onServiceConnected to
 * release one permit per binding, and returns the keys of the connected services. The services
 * map, keyed "package,class", is guarded by this object's monitor and shared by listing, the
 * connection callbacks and sendRequest. sendRequest is synchronous and gives the response to the
 * target before it returns.
 */
package com.dorrotro.android.uaf.framework.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.garletra.android.framework.service.Mfac;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.mfac.ASMCommunicationClientRequest;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.AppFinder;
import com.dorrotro.android.uaf.asm.service.IUafAsmService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class UAFServiceASMCommunicationClient implements ICommunicationClient, ServiceConnection {

    public static final String TAG = UAFServiceASMCommunicationClient.class.getSimpleName();
    public final Map services = new HashMap();
    /**
     * Replaced on each listing call; connection callbacks release permits on whichever semaphore
     * is current.
     */
    public Semaphore semaphore = null;

    /**
     * Removes an entry whose binder no longer answers a ping and returns null, so the next listing
     * binds that service again.
     */
    public final synchronized  IUafAsmService getService(String serviceKey) {
        IUafAsmService service = (IUafAsmService)services.get(serviceKey);
        if (null != service) {
            if (!service.asBinder().pingBinder()) {
                services.remove(serviceKey);
                service = null;
            }
        }
        return service;
    }

    @Override
    public String[] getServiceModuleList(String serviceType) {
        // Starts with zero permits; each onServiceConnected adds one.
        semaphore = new Semaphore(0,false);

        Context context = Mfac.Instance().getContext().getApplicationContext();

        AppFinder appFinder = new AppFinder(context, "application/fido.uaf_asm+json");

        List<ResolveInfo> resolvedInfos = appFinder.getServiceApps();

        // With the usePreloadedOnly setting on, user-installed apps are dropped from the
        // candidates.
        if (AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.usePreloadedOnly).getAsBoolean()) {
            appFinder.removeUserApps(resolvedInfos);
        }

        int servicesFound = 0;


        Intent intent = new Intent();
        intent.setAction("org.fidoalliance.aidl.FIDO_OPERATION");
        intent.setType("application/fido.uaf_asm+json");

        for (ResolveInfo resolveInfo: resolvedInfos) {

            // Uses the same "package,class" form that the connection callbacks build, so cache
            // lookups and stored keys line up.
            String serviceKey = resolveInfo.serviceInfo.packageName + "," + resolveInfo.serviceInfo.name;

            if (getService(serviceKey) == null) {
                intent.setPackage(resolveInfo.serviceInfo.applicationInfo.packageName);
                try {
                    context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                    // Only bindings that did not throw are counted, and that count is how many
                    // permits the wait asks for.
                    servicesFound++;
                } catch (java.lang.SecurityException e) {
                    Logger.e(TAG, "Unable to bind service:" + serviceKey, e);
                }
            }
        }

        try {
            // The timeout result is not checked. Example: with 3 bindings and 2 connections, the
            // call returns after 30 seconds listing those 2 plus any services already cached.
            semaphore.tryAcquire(servicesFound,30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.e(TAG,"Error while acquiring service lock ",e);
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
        }
        synchronized (this) {
            Logger.i(TAG,"UAF AIDL ASM list: "+services.keySet());
            // Copies the keys under the lock, so callbacks running at the same time cannot change
            // the map mid-copy.
            return (String[]) services.keySet().toArray(new String[0]);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {

        String serviceKey = name.getPackageName() + "," + name.getClassName();
        Logger.i(TAG, "Connected to remote ASM service " + serviceKey);

        synchronized(this) {
            services.put(serviceKey, IUafAsmService.Stub.asInterface(binder));
        }

        // Released outside the lock; it wakes the listing thread once enough services have
        // connected.
        semaphore.release();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        String serviceKey = name.getPackageName() + "," + name.getClassName();

        synchronized (this) {
            services.remove(serviceKey);
            // Unbinding this shared connection unbinds every service bound through it.
            services.clear();
        }

        // All services bound through this connection are unbound and removed; a later listing rebinds them.
        Mfac.Instance().getContext().unbindService(this);
    }

    @Override
    public long sendRequest(String serviceKey, String requestId, Object request, ICommunicationClientResponse target) {
        long retVal = 0;
        String responseString = null;

        Logger.i(TAG, "Sending request to remote ASM service " + serviceKey);

        ASMCommunicationClientRequest commClientRequest = (ASMCommunicationClientRequest) request;
        try
        {
            IUafAsmService service = getService(serviceKey);
            if (service != null)
                responseString = service.sendRequest(commClientRequest.sRequest);
        } catch (RemoteException e) {
            Logger.e(TAG, "Failed to connect to remote service.", e);
        }

        // The target is called in every case, with a null response when no live service exists or
        // the remote call fails.
        target.onResponse(null, responseString);

        return retVal;
    }

    /**
     * Nothing to wait for: sendRequest has already delivered the response before returning.
     */
    @Override
    public void waitForResponse(long request) {

    }

    @Override
    public void removeRequest(long request) {

    }

    @Override
    public void postRequest(String serviceKey, String u2fServiceState, Object request) {

    }
}
