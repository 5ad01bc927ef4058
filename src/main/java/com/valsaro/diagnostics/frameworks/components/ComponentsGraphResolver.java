/*
 * Keeps components running only while all their dependencies are satisfied. It learns of new
 * components from the storage, records for each one whether all its dependencies are satisfied,
 * and listens to every dependency for changes. After each event it repeatedly stops one running
 * component with unmet dependencies or, if there is none, starts one stopped component whose
 * dependencies are met, until nothing changes. Both event paths update the shared satisfaction
 * map, and the loop reads it.
 */
package com.valsaro.diagnostics.frameworks.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentsGraphResolver {

    private ComponentsStorage componentsStorage;
    private ComponentsStorage.OnComponentAddedListener onComponentAddedListener;

    /**
     * Reverse index from a dependency to the descriptions that declare it, used to find which
     * components a satisfaction change affects.
     */
    private Map<Dependency, List<ComponentsStorage.ComponentDescription>> componentsByDependency;
    private Map<ComponentsStorage.ComponentDescription, Boolean> componentsDependenciesSatisfaction;
    private Dependency.OnDependencySatisfactionChangedListener dependencySatisfactionListener;
    /**
     * Reentrancy guard. start() and stop() can change states synchronously, which fires dependency
     * events back into this class while the loop is still running.
     */
    private boolean isUpdatingComponentsStates = false;
    private boolean isDisposed = false;

    public ComponentsGraphResolver(ComponentsStorage componentsStorage) {

        componentsByDependency = new HashMap<>();
        componentsDependenciesSatisfaction = new HashMap<>();

        this.componentsStorage = componentsStorage;
        this.onComponentAddedListener = new ComponentsStorage.OnComponentAddedListener() {
            @Override
            public void onComponentAdded(ComponentsStorage.ComponentDescription componentDescription) {
                ComponentsGraphResolver.this.onComponentAdded(componentDescription);
            }
        };

        componentsStorage.addOnComponentAddedListener(onComponentAddedListener);

        this.dependencySatisfactionListener = new Dependency.OnDependencySatisfactionChangedListener() {
            @Override
            public void onDependencySatisfactionChanged(Dependency dependency) {
                ComponentsGraphResolver.this.onDependencySatisfactionChanged(dependency);
            }
        };
    }

    /**
     * Takes over each dependency's single listener slot, replacing any listener set before.
     */
    private void onComponentAdded(ComponentsStorage.ComponentDescription componentDescription) {
        updateComponentsDependenciesSatisfaction(componentDescription);

        for (Dependency dependency : componentDescription.getDependencies()) {
            List<ComponentsStorage.ComponentDescription> listeners = componentsByDependency.get(dependency);
            if (listeners == null) {
                listeners = new ArrayList<>();
                componentsByDependency.put(dependency, listeners);
            }

            listeners.add(componentDescription);
            dependency.setOnDependencySatisfactionChangedListener(dependencySatisfactionListener);
        }

        updateComponentsStates();
    }

    private void onDependencySatisfactionChanged(Dependency dependency) {
        List<ComponentsStorage.ComponentDescription> componentDescriptions = componentsByDependency.get(dependency);
        for (ComponentsStorage.ComponentDescription component : componentDescriptions) {
            // A satisfied dependency needs a full recheck because the component's other
            // dependencies may still be unmet. An unsatisfied one makes the result false without
            // looping.
            if (dependency.isSatisfied()) {
                updateComponentsDependenciesSatisfaction(component);
            } else {
                componentsDependenciesSatisfaction.put(component, false);
            }
        }

        updateComponentsStates();
    }

    /**
     * "First" means first in the storage's hash-set iteration order, not in registration order.
     */
    private boolean startFirstComponentWhichDependenciesAreSatisfied() {
        for (ComponentsStorage.ComponentDescription component : componentsStorage.getComponentDescriptions()) {
            if (component.getComponent().getState() != Component.State.STOPPED) {
                continue;
            }
            if (!componentsDependenciesSatisfaction.get(component)) {
                continue;
            }
            component.getComponent().start();
            return true;
        }
        return false;
    }

    private boolean stopFirstComponentWhichDependenciesAreNotSatisfied() {
        for (ComponentsStorage.ComponentDescription component : componentsStorage.getComponentDescriptions()) {
            Component.State state = component.getComponent().getState();
            if (state != Component.State.STARTED && state != Component.State.STARTING) {
                continue;
            }
            if (componentsDependenciesSatisfaction.get(component)) {
                continue;
            }
            component.getComponent().stop();
            return  true;
        }
        return false;
    }

    /**
     * An empty dependency set leaves the flag true, so a component without dependencies is started
     * as soon as it is added.
     */
    private void updateComponentsDependenciesSatisfaction(ComponentsStorage.ComponentDescription componentDescription) {
        boolean areDependenciesSatisfied = true;
        for(Dependency dependency : componentDescription.getDependencies()) {
            if (!dependency.isSatisfied()) {
                areDependenciesSatisfied = false;
                break;
            }
        }
        componentsDependenciesSatisfaction.put(componentDescription, areDependenciesSatisfied);
    }

    private void updateComponentsStates() {
        // A nested call returns at once. Its map update has already been made, and the outer
        // loop's next pass picks it up.
        if (isUpdatingComponentsStates) {
            return;
        }

        if (isDisposed) {
            return;
        }
        isUpdatingComponentsStates = true;

        // Stopping takes precedence; a start is attempted only when nothing had to be stopped.
        boolean changed;
        // Only one change is made per pass, followed by a fresh scan, because each start or stop
        // can change satisfaction for other components. For example, B reaching STARTED makes A's
        // dependency on B satisfied, so a later pass starts A.
        do {
            changed = stopFirstComponentWhichDependenciesAreNotSatisfied();
            if (!changed && !isDisposed) {
                changed = startFirstComponentWhichDependenciesAreSatisfied();
            }
        } while (changed && !isDisposed);

        isUpdatingComponentsStates = false;
    }

    /**
     * Halts further state updates, including a loop in progress, and detaches from the storage and
     * from every dependency; components that are already running are left as they are.
     */
    public void dispose() {
        isDisposed = true;
        componentsStorage.removeOnComponentAddedListener(onComponentAddedListener);
        for(ComponentsStorage.ComponentDescription componentDescription : componentsStorage.getComponentDescriptions()) {
            for (Dependency dependency : componentDescription.getDependencies()) {
                dependency.setOnDependencySatisfactionChangedListener(null);
            }
        }
    }
}
