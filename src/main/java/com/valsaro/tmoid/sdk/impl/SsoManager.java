/*
 * Every accessor delegates to a helper library taken from an injected agent service connection.
 * Each one turns a RemoteException or NullPointerException into an AuthenticationException, so
 * callers handle a single exception type. The constructor injects the connection through the
 * component and then reads the helper library once. If the library is null at that moment,
 * helperlib stays null, and every later call fails with AuthenticationException.
 */
package com.valsaro.tmoid.sdk.impl;

import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.Session;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Session manager object. Handles first name, session Id and session time to live through the helper library.
 */
@Singleton
public class SsoManager {
    @Inject
    public AgentServiceConnection agentServiceConnection;
    /**
     * Cached at construction, so a helper library the connection hands out later is not seen here.
     */
    public IHelperLibrary helperlib;

    @Inject
    public SsoManager(){
        Injection.instance().getComponent().inject(this);
        helperlib = agentServiceConnection.getHelperLibrary();
    }

    public String getFirstName() throws AuthenticationException {
        try {
            return helperlib.getFirstName();
        }catch (RemoteException | NullPointerException ex)
        {
            throw new AuthenticationException(ex);
        }

    }

    public Session getSession() throws AuthenticationException {
        // Makes three separate calls in the order id, ttl, first name. The first failure aborts
        // the rest, and the values can come from different moments.
        return new Session(getSessionId(), getSessionTtl(), getFirstName());
    }
    public String getSessionId() throws AuthenticationException {
        try {
            return helperlib.getSessionId();
        }catch (RemoteException | NullPointerException ex)
        {
            throw new AuthenticationException(ex);
        }
    }

    public String getSessionTtl() throws AuthenticationException {
        try {
            return helperlib.getSessionTtl();
        }catch (RemoteException | NullPointerException ex)
        {
            throw new AuthenticationException(ex);
        }
    }

    public void logout() throws AuthenticationException {
        try {
            helperlib.logout();
        }catch (RemoteException | NullPointerException ex)
        {
            throw new AuthenticationException(ex);
        }
    }

    public void setFirstName(String firstNameIn) throws AuthenticationException {
        try {
            helperlib.setFirstName(firstNameIn);
        }catch (RemoteException | NullPointerException ex)
        {
            throw new AuthenticationException(ex);
        }
    }

    public void setSessionId(String sessionIdIn) throws AuthenticationException {
        try {
            helperlib.setSessionId(sessionIdIn);
        }catch (RemoteException | NullPointerException ex)
        {
            throw new AuthenticationException(ex);
        }
    }

    public void setSessionTtl(String ttlin) throws AuthenticationException {
        try {
            helperlib.setSessionTtl(ttlin);
        }catch (RemoteException | NullPointerException ex)
        {
            throw new AuthenticationException(ex);
        }
    }

}
