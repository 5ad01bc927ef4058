package com.dalsalio.TrustDefender.RL;

import android.text.TextUtils;

/**
 * Plain stand-in for the device profiling (fraud) engine, which needs its own server: it keeps
 * the configuration init gives it, and a profile run ends at once, on the calling thread. The run
 * ends TMX_OK under the caller's session id once init has had a context and an org id, and
 * TMX_ConfigurationError before that. It collects and sends nothing.
 */
public final class TMXProfiling {

    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private TMXConfig config;

    private TMXProfiling() {
    }

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public synchronized void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        String sessionID = options != null ? options.getSessionID() : null;
        TMXProfilingHandle handle = new TMXProfilingHandle(sessionID);
        TMXConfig current;
        synchronized (this) {
            current = config;
        }
        TMXStatusCode status = current == null || current.getContext() == null
                || TextUtils.isEmpty(current.getOrgId())
                ? TMXStatusCode.TMX_ConfigurationError : TMXStatusCode.TMX_OK;
        TMXProfilingHandle.Result result = new TMXProfilingHandle.Result(sessionID, status);
        handle.finish(result);
        if (notifier != null) {
            notifier.complete(result);
        }
        return handle;
    }
}
