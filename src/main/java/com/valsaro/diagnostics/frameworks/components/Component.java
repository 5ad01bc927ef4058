/*
 * Defines the lifecycle contract every component follows: start and stop requests, a four-value
 * state that listeners can observe, declared dependencies, and the API interfaces the component is
 * registered under.
 */
package com.valsaro.diagnostics.frameworks.components;

import java.util.Set;

public interface Component {

    void start();
    void stop();
    State getState();

    void addOnComponentStateChangedListener(OnStateChangedListener listener);
    void removeOnComponentStateChangedListener(OnStateChangedListener listener);

    Set<Dependency> getDependencies();
    Set<Class<? extends Component>> getImplementedInterfaces();

    interface OnStateChangedListener {
        void onStateChanged(Component component);
    }

    enum State {
        STARTING,
        STARTED,
        STOPPING,
        STOPPED
    }
}
