/*
 * Holds one shared Configuration and LoginStateHandler, both built from the injected Android
 * Context. The constructor injects the context, creates the handler, initialises the
 * configuration, starts a cookie sync, and then lets the handler read cookies for the configured
 * web host. Both getConfiguration methods re-run Configuration.init on every call and return the
 * same instance each time, so callers share one object.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class IAMAgentStateHolder {

    public Configuration configuration;
    public LoginStateHandler login_state;

    @Inject
    public Context context;

    @Inject
    public IAMAgentStateHolder() {
        // The context field is filled here from the component. The handler and configuration below
        // both use it, so this call must come first.
        Injection.instance().getComponent().inject(this);

        // init the LoginStateHandler
        this.login_state = new LoginStateHandler(context);

        configuration = new Configuration();
        configuration.init(context);

        // sync cookies
        syncCookies();

        //do this here to ensure configuration is set
        this.login_state.initState(configuration);
    }

    public LoginStateHandler getLogin_state() {
        return login_state;
    }

    private void syncCookies() {
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the flush runs on a background pool thread, so the
                // constructor can return before cookies are persisted. A failure inside the task
                // is only logged at verbose level.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CookieManager.getInstance().flush();
                        } catch (Exception e) {
                            Timber.v(e.getMessage());
                        }
                    }
                });
            } else {
                // Older releases need the sync manager created with a context before getInstance
                // can be called.
                CookieSyncManager.createInstance(context);
                CookieSyncManager.getInstance().sync();
            }
        } catch (AndroidRuntimeException arte) {
            Timber.e(arte);
        }
    }

    /**
     * The flag is stored before init runs, so init sees the new value.
     */
    public Configuration getConfiguration(boolean initDone) {
        configuration.setInitDone(initDone);
        configuration.init(context);
        return configuration;
    }

    public Configuration getConfiguration() {
        configuration.init(context);
        return configuration;
    }


}
