package com.garletra.android.framework.service;

import android.content.Context;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.utils.AppSDKConfig;

/**
 * The FIDO client of this process: its context and settings. The intent processor sets the
 * context before a request is served.
 */
public class Mfac {
    private static final Mfac instance = new Mfac();

    private Context context;
    private boolean enabled = true;

    public static Mfac Instance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Mfac has no context yet");
        }
        return context;
    }

    public AppSDKConfig getConfig() {
        return AppSDKConfig.getInstance(getContext());
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Shows the licence terms before a first registration. No terms are configured for this
     * client, so there is nothing to accept.
     */
    public void showEulaDialog() throws AsmException {
    }
}
