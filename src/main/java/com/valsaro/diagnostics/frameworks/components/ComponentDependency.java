/*
 * Tracks whether the component registered under one API interface is currently STARTED and reports
 * changes to a single listener. If no such component is registered yet, it waits for a matching
 * registration event from the framework and then watches that component's state.
 */
package com.valsaro.diagnostics.frameworks.components;

public class ComponentDependency implements Dependency {

    private Class<? extends Component> componentApi;
    private ComponentsFramework componentsFramework;
    private Dependency.OnDependencySatisfactionChangedListener listener;
    private Component component;
    private boolean isSatisfied;

    public ComponentDependency(Class<? extends Component> api, ComponentsFramework componentsFramework) {
        componentApi = api;
        this.componentsFramework = componentsFramework;
        handleComponentRegistration();
    }

    /**
     * The lookup runs once, at construction. The registration listener removes itself after the
     * first match, so later registrations of the same API are not tracked.
     */
    private void handleComponentRegistration() {
        component = componentsFramework.getComponent(componentApi);
        if (component != null) {
            handleComponentState();
        } else {
            componentsFramework.addOnComponentRegisteredListener(new ComponentsFramework.OnComponentRegisteredListener() {
                @Override
                public void onComponentRegistered(Component component) {
                    if (!component.getImplementedInterfaces().contains(componentApi)) {
                        return;
                    }
                    componentsFramework.removeOnComponentRegisteredListener(this);
                    ComponentDependency.this.component = component;
                    handleComponentState();
                }
            });
        }
    }

    private void handleComponentState() {
        component.addOnComponentStateChangedListener(new Component.OnStateChangedListener() {
            @Override
            public void onStateChanged(Component component) {
                updateSatisfaction();
            }
        });
        updateSatisfaction();
    }

    /**
     * Satisfied only in STARTED; STARTING and STOPPING count as unsatisfied. The listener fires
     * only when the value changes, so the sequence STOPPED, STARTING, STARTED yields one
     * notification, at STARTED.
     */
    private synchronized void updateSatisfaction() {
        boolean isNowSatisfied = false;
        if (component.getState() == Component.State.STARTED) {
            isNowSatisfied = true;
        }
        if (isNowSatisfied == this.isSatisfied) {
            return;
        }
        isSatisfied = isNowSatisfied;

        // Copied to a local so that a concurrent setter call cannot swap the listener between the
        // null check and the call.
        Dependency.OnDependencySatisfactionChangedListener listener = this.listener;
        if (listener != null) {
            listener.onDependencySatisfactionChanged(this);
        }
    }

    @Override
    public synchronized boolean isSatisfied() {
        return isSatisfied;
    }

    @Override
    public void setOnDependencySatisfactionChangedListener(OnDependencySatisfactionChangedListener listener) {
        this.listener = listener;
    }
}
