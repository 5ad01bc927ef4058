/*
 * Defines what each authenticator exposes to the UI (id, enabled flag, registration state, display
 * data, settings screen and icon), plus a helper that collects these adapters from two sources.
 * Adapters.getAll merges the lists from TokenManager, looked up by class name, and from
 * AuthenticatorManager, calling both through reflection. getAuthenticator searches that merged
 * list by id.
 */
package com.garletra.android.framework.service;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.framework.service.AuthenticatorManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public interface IAuthenticatorUIAdapter {

    public class GetUIOut {
        @Expose
        public String Title;
        @Expose
        public String Text;
        @Expose
        public String Icon;
        
        @Expose
        public boolean hasSettings;
    }

    public String getId();

    public boolean isEnabled();

    public void setEnabled(boolean enabled);

    public boolean isTokenRegistered();

    public GetUIOut getUI();
    
    public void openSettings(String aaid);    
        
    public Drawable getIcon();

    class Adapters {
        protected static final String TAG = IAuthenticatorUIAdapter.class.getSimpleName();
        /**
         * Each source has its own try block, so a missing class or failing call is logged and the
         * other source's adapters are still returned; the list may be empty but is never null,
         * with token-manager adapters first.
         */
        public static synchronized List<IAuthenticatorUIAdapter> getAll(Activity activity) {
            List<IAuthenticatorUIAdapter> Adapters = new ArrayList<IAuthenticatorUIAdapter>();
            try {
                Class<?> tmClass = Class.forName("com.garletra.android.framework.service.TokenManager");
                Method tm = tmClass.getDeclaredMethod("instance");
                // instance is invoked with a null receiver, so it must be static.
                List<IAuthenticatorUIAdapter> asma_ADaptors = (List<IAuthenticatorUIAdapter>) tmClass.getDeclaredMethod("tokenUIAdapters", String.class).invoke(tm.invoke(null), "");
                Adapters.addAll(asma_ADaptors);
            } catch (Exception ex) {
                Logger.e(TAG, "Failed to get the list of all authenticators.",ex);
            }
            try {
                Method am = AuthenticatorManager.class.getDeclaredMethod("instance", new Class[]{Activity.class});
                List<IAuthenticatorUIAdapter> asmb_ADaptors = (List<IAuthenticatorUIAdapter>) AuthenticatorManager.class.getDeclaredMethod("getAuthenticatorUIAdapters", String.class).invoke(am.invoke(null,activity), "");
                Adapters.addAll(asmb_ADaptors);
            } catch (Exception ex) {
                Logger.e(TAG, "Failed to get the list of all authenticators UAF",ex);
            }

            return Adapters;
        }

        /**
         * Rebuilds the list on every call and returns the first adapter whose id matches, or null;
         * a null authenticatorId throws NullPointerException once the list is non-empty.
         */
        public static IAuthenticatorUIAdapter getAuthenticator(String authenticatorId,Activity activity) {
            List<IAuthenticatorUIAdapter> Adapters = getAll(activity);
            for (IAuthenticatorUIAdapter authenticatorUIAdapter : Adapters)
                if (authenticatorId.equals(authenticatorUIAdapter.getId()))
                    return authenticatorUIAdapter;
            return null;
        }
    }

}
