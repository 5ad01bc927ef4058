package com.valsaro.forgotpassword.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import timber.log.Timber;

/**
 * Maintain the state of IAM Agent also contains methods tat are required to save the Login state across activities
 * This is a Singleton class
 */
public class IAMAgentStateHolder {

    public static IAMAgentStateHolder instance = null;
    public Context context = null;
    public LoginStateHandler loginStateHandler = null;


    /**
     * Default IAMAgentStateHolder constructor
     * @param c is the application context
     * @param host is the environment variable
     */
    public IAMAgentStateHolder(Context c, String host){
        this.context = c;
        loginStateHandler = new LoginStateHandler(context);
        flushCookies();
        loginStateHandler.initState(host);
    }

    /**
     * getInstance for this class
     * @param c is the application context
     * @param host is the environment variable
     * @return IAMAgentStateHolder instance
     */
    public static IAMAgentStateHolder getInstance(Context c, String host){
        // Only the first call's context and host are used. Later calls return the same holder and
        // ignore their arguments until release() clears the static instance.
        if (instance == null)
            instance = new IAMAgentStateHolder(c, host);
        return instance;
    }

    public final void flushCookies() {
        try
        {
            // API 21 and up flush through CookieManager on a pool thread. Older releases need
            // CookieSyncManager created before sync() may be called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CookieManager.getInstance().flush();
                        }
                        catch (Exception e){
                            Timber.v(e.getMessage());
                        }
                    }
                });
            } else {
                CookieSyncManager.createInstance(context);
                CookieSyncManager.getInstance().sync();
            }
        }
        catch (AndroidRuntimeException e){
            // Only AndroidRuntimeException is caught here; errors inside the background flush are
            // logged by the runnable itself.
            Timber.e(e);
        }

    }

    /**
     * get Agent State
     * @return LoginStateHandler
     */
    public LoginStateHandler getLogin_state() {
        return loginStateHandler;
    }

    /**
     * Release Agent State
     */
    public void release(){
        // Clearing the static instance makes the next getInstance build a new holder and read the
        // login state from cookies again.
        context = null;
        instance = null;
    }
}
