/*
 * Serves the IHelperLibrary binder calls. Reads come from the shared Store state and the login
 * state holder, and writes are dispatched as ActionCreator actions. The request/response calls are
 * forwarded to one SitRequestManager together with the expected response class. setSessionId and
 * logout also move the login state between LOGGED_IN and LOGGED_OUT, which isAuthenticated and
 * getAuthenticatedUserIdentifier then read.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.content.Context;
import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestManager;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginStateHandler;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransactionSerializer;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DevLog;

import javax.inject.Inject;

import timber.log.Timber;

public class HelperLibraryImpl extends IHelperLibrary.Stub
{

    @Inject
    public DevLog devLog;

    @Inject
    public RemActionFactory remActionFactory;

    @Inject
    public AccessTokenSerializer accessTokenSerializer;

    @Inject
    public IAMAgentStateHolder stateHolder;

    /**
     * Created last in the constructor, and shared by all five request methods.
     */
    public final SitRequestManager requestManager;



    /**
     * Returned by getVersion, and used by AidlVersion as the local version when a client checks a
     * bound service.
     */
    public final static int AIDL_VERSION = 1;

    public HelperLibraryImpl(Context context)
    {
        // Injection must run first, because devLog and stateHolder are used in the following lines
        // and stay null until injected.
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
        devLog.init();
        ActionCreator.getInstance().initService();

        Timber.d("package=%s version=%s", context.getApplicationContext().getPackageName(),
                        AgentServiceConnection.LIBRARY_VERSION);

        new RemTransactionSerializer();
        stateHolder.getConfiguration();

        requestManager = new SitRequestManager(context);


    }

    /**
     * The same handler is read by isAuthenticated and getAuthenticatedUserIdentifier and changed
     * by logout and setSessionId.
     */
    public LoginStateHandler getLoginStateHandler()
    {
        return stateHolder.getLogin_state();
    }

    @Override
    public String getAuthenticatedUserIdentifier() throws RemoteException
    {
        Timber.d("received call for requestUserIdentifier");
        return getLoginStateHandler().getUserIdentifier();
    }

    @Override
    public String getFirstName()
    {
        return Store.getInstance().getState().userInfo().firstName();
    }

    @Override
    public String getSessionId()
    {
        return Store.getInstance().getState().accessToken().ssoSessionId();
    }

    @Override
    public String getSessionTtl()
    {
        return Store.getInstance().getState().accessToken().ssoSessionTtl();
    }

    /**
     * Returns true only when the handler's current state equals LOGGED_IN; any other state gives
     * false.
     */
    @Override
    public boolean isAuthenticated() throws RemoteException
    {
        Timber.d("received call for requestAuthenticationStatus");
        return (getLoginStateHandler().getCurrentState().equals(LoginState.LOGGED_IN) ? true
                        : false);
    }

    /**
     * Clears the access token and auth code and flags the user as logged out. It marks the user as
     * primary if not already, and sets the login state to LOGGED_OUT last.
     */
    @Override
    public void logout()
    {
        ActionCreator.getInstance().clearAccessToken();
        ActionCreator.getInstance().clearAuthCode();
        ActionCreator.getInstance().setUserLogout(true);
        if(!Store.getInstance().getState().userInfo().isPrimaryUser()) {
            ActionCreator.getInstance().setPrimaryUser(true);
        }
        stateHolder.getLogin_state().change(LoginState.LOGGED_OUT);
    }

    /**
     * Like the other request methods, this passes the request and the expected response class to
     * requestManager and returns its result unchanged.
     */
    @Override
    public ManageConnectivityAPIResponse manageConnectivity(ManageConnectivityAPIRequest request)
    {
        return requestManager.request(request, ManageConnectivityAPIResponse.class);
    }

    @Override
    public ManagePushTokenAPIResponse managePushToken(ManagePushTokenAPIRequest request)
    {
        return requestManager.request(request, ManagePushTokenAPIResponse.class);
    }

    @Override
    public AkaAuthAPIResponse requestEapAkaToken(AkaAuthAPIRequest request)
    {
        return requestManager.request(request, AkaAuthAPIResponse.class);
    }

    @Override
    public MsisdnDataAPIResponse requestMsisdnData(MsisdnDataAPIRequest request)
    {
        return requestManager.request(request, MsisdnDataAPIResponse.class);
    }

    @Override
    public SitAPIResponse requestSit(SitAPIRequest request)
    {
        return requestManager.request(request, SitAPIResponse.class);
    }

    @Override
    public void setFirstName(String firstName)
    {
        ActionCreator.getInstance().setFirstName(firstName);
    }

    /**
     * Storing a session id also switches the login state to LOGGED_IN, so after this call
     * isAuthenticated reports true.
     */
    @Override
    public void setSessionId(String sessionId)
    {
        ActionCreator.getInstance().setSessionId(sessionId);
        stateHolder.getLogin_state().change(LoginState.LOGGED_IN);
    }

    /**
     * The argument is dispatched as the session TTL through ActionCreator.setSessionTtl.
     */
    @Override
    public void setSessionTtl(String lastSuccessfulLogin)
    {
        ActionCreator.getInstance().setSessionTtl(lastSuccessfulLogin);
    }

    /**
     * A connecting client compares this value in AidlVersion, so changing it changes which clients
     * accept this service.
     */
    @Override
    public int getVersion()
    {
        return AIDL_VERSION;
    }
}
