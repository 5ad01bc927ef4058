/*
 * Base for agents that need a Context. It keeps the application context and supplies default no-op
 * enablement and an "actual" flag that is false.
 */
package com.valsaro.diagnostics.frameworks.agents;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

public abstract class BackgroundAgent extends ObservableAgent {
    private final Context context;

    public BackgroundAgent(Context context) {
        // Stores the application context rather than the passed one. The argument must be non-null
        // because getApplicationContext is called on it.
        this.context = Constraints.throwIfNull(context.getApplicationContext());
    }

    public Context getContext() {
        return context;
    }

    /**
     * Default does nothing. Subclasses decide whether to act on enablement.
     */
    public void setEnabled(boolean enabled) {

    }

    public boolean isActual() {
        return false;
    }
}
