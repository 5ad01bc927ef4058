package com.dalsalio.TrustDefender.RL;

import android.content.Context;

import com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections;

/**
 * The settings the device profiling engine is started with: the organisation it profiles for, the
 * app context and how it connects.
 */
public class TMXConfig {

    private String orgId;
    private Context context;
    private TMXProfilingConnections profilingConnections;

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public TMXConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getOrgId() {
        return orgId;
    }

    public Context getContext() {
        return context;
    }

    public TMXProfilingConnections getProfilingConnections() {
        return profilingConnections;
    }

    public void setProfilingConnections(TMXProfilingConnections profilingConnections) {
        this.profilingConnections = profilingConnections;
    }
}
