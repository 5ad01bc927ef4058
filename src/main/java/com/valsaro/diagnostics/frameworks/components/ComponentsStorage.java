/*
 * Records registered components together with the merged set of dependencies each one declares,
 * and tells added-listeners about every new description. The graph resolver reads the description
 * set directly to decide what to start or stop.
 */
package com.valsaro.diagnostics.frameworks.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentsStorage {

    /**
     * Supports containsComponent, so a duplicate registration can be detected by direct lookup of
     * the component itself.
     */
    private Set<Component> components;
    private Set<ComponentDescription> componentDescriptions;
    private List<OnComponentAddedListener> onComponentAddedListeners;

    public ComponentsStorage() {
        componentDescriptions = new HashSet<>();
        components = new HashSet<>();
        onComponentAddedListeners = new CopyOnWriteArrayList<>();
    }

    private void notifyOnComponentAddedListeners(ComponentDescription description) {
        for (OnComponentAddedListener listener : onComponentAddedListeners) {
            if (!onComponentAddedListeners.contains(listener)) {
                continue;
            }
            listener.onComponentAdded(description);
        }
    }

    public ComponentDescription addComponent(Component component, Dependency... dependencies) {
        components.add(component);

        // Merges the component's own dependencies, tolerating null, with those passed in. The hash
        // set collapses duplicates, so a dependency given both ways appears once.
        Set<Dependency> allDependencies = new HashSet<>();
        if (component.getDependencies() != null)
            allDependencies.addAll(component.getDependencies());
        allDependencies.addAll(Arrays.asList(dependencies));
        ComponentDescription desc = new ComponentDescription(component, allDependencies);

        componentDescriptions.add(desc);

        // Listeners run after the description is in the set, so the resolver's scan already sees
        // the new component.
        notifyOnComponentAddedListeners(desc);

        return desc;
    }

    public void addOnComponentAddedListener(OnComponentAddedListener onComponentAddedListener) {
        if (onComponentAddedListeners.contains(onComponentAddedListener)) {
            return;
        }
        onComponentAddedListeners.add(onComponentAddedListener);
    }

    public boolean containsComponent(Component component) {
        return components.contains(component);
    }

    /**
     * Returns the live set rather than a copy, and its iteration order is unspecified.
     */
    public Set<ComponentDescription> getComponentDescriptions() {
        return componentDescriptions;
    }

    public void removeOnComponentAddedListener(OnComponentAddedListener onComponentAddedListener) {
        onComponentAddedListeners.remove(onComponentAddedListener);
    }

    public interface OnComponentAddedListener {
        void onComponentAdded(ComponentDescription componentDescription);
    }

    public static class ComponentDescription {
        private Component component;
        private Set<Dependency> dependencies;

        public ComponentDescription(Component component, Set<Dependency> dependencies) {
            this.component = component;
            // A read-only view of the given set; addComponent passes in a fresh set that nothing
            // else keeps.
            this.dependencies = Collections.unmodifiableSet(dependencies);
        }

        public Component getComponent() {
            return component;
        }

        public Set<Dependency> getDependencies() {
            return dependencies;
        }
    }
}
