/*
 * Decides whether a bound service's AIDL version can be used. The constructor takes the local
 * version from HelperLibraryImpl.AIDL_VERSION and the master-app flag from the store.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

public class AidlVersion
{
    public int remoteApiVersion;
    public int localApiVersion;
    public boolean isMasterApp;

    public AidlVersion(int remoteVersion,Context context)
    {
        Injection.create(context).getComponent().inject(this);
        localApiVersion = HelperLibraryImpl.AIDL_VERSION;
        remoteApiVersion = remoteVersion;
        isMasterApp = Store.getInstance().getState().isMasterApp();

    }

    /**
     * Rejects any version below 1. A master app accepts remote <= local, and other apps accept
     * remote >= local. With local 1, remote 2 passes only for a non-master app, while remote 1
     * passes for both.
     */
    public Boolean checkAPIVersions()
    {
        if(remoteApiVersion < 1 || localApiVersion <1)
        {
            return false;
        }
        else
        {
            return (isMasterApp ?
                       remoteApiVersion >localApiVersion :
                       isMasterApp || remoteApiVersion <=localApiVersion && remoteApiVersion <localApiVersion) ?
                           false :
                           true;
        }

    }
}
