/*
 * Registers components, indexing each one by every API interface it reports, and passes it with
 * its dependencies to a storage that a graph resolver observes in order to start and stop
 * components. Registration listeners let code such as ComponentDependency wait for an API to
 * appear. The most recently constructed instance is exposed through a static accessor.
 */
package com.valsaro.diagnostics.frameworks.components;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentsFramework {

    private static ComponentsFramework componentsFramework;

    private Map<Class<? extends Component>, Component> componentsByApi;
    private List<OnComponentRegisteredListener> onComponentRegisteredListeners;
    private ComponentsStorage componentsStorage;

    public ComponentsFramework() {
        componentsByApi = new HashMap<>();
        onComponentRegisteredListeners = new CopyOnWriteArrayList<>();
        componentsStorage = new ComponentsStorage();
        // The resolver stays reachable only through the listener it adds to the storage.
        new ComponentsGraphResolver(componentsStorage);
        componentsFramework = this;
    }

    public static ComponentsFramework getInstance() {
        return componentsFramework;
    }

    private void notifyAboutComponentRegistration(Component component) {
        for (OnComponentRegisteredListener listener : onComponentRegisteredListeners) {
            if (!onComponentRegisteredListeners.contains(listener)) {
                continue;
            }
            listener.onComponentRegistered(component);
        }
    }


    public void addOnComponentRegisteredListener(OnComponentRegisteredListener onComponentRegisteredListener) {
        if (onComponentRegisteredListeners.contains(onComponentRegisteredListener)) {
            return;
        }
        onComponentRegisteredListeners.add(onComponentRegisteredListener);
    }

    /**
     * Returns null when nothing is registered under exactly this interface; the cast is unchecked.
     */
    public <ComponentApi extends Component> ComponentApi getComponent(Class<ComponentApi> componentApiClass) {
        return (ComponentApi)componentsByApi.get(componentApiClass);
    }

    public void registerComponent(Component component, Dependency... dependencies) {
        registerComponent(component, false, true, dependencies);
    }
    public void removeOnComponentRegisteredListener(OnComponentRegisteredListener onComponentRegisteredListener) {
        onComponentRegisteredListeners.remove(onComponentRegisteredListener);
    }

    /**
     * Order matters here. API entries are added before the storage, whose listeners may already
     * start the component, and registration listeners are told last. A waiting dependency
     * therefore finds the component indexed and sees its current state.
     */
    private void registerComponent(Component component, boolean ignoreIfRegistered, boolean notify, Dependency... dependencies) {
        if (componentsStorage.containsComponent(component)) {
            if (ignoreIfRegistered) {
                return;
            }
            throw new IllegalArgumentException("Provided component (" + component + ") is already registered.");
        }

        if (component == null) {
            throw new IllegalArgumentException("Component to be registered must not be null.");
        }

        // Each reported interface must be unclaimed and assignable from the component's class;
        // otherwise registration throws.
        for (Class<? extends Component> componentApi : component.getImplementedInterfaces()) {
            if (componentsByApi.containsKey(componentApi)) {
                throw new IllegalArgumentException("There is a Component registered already that implements " + componentApi + ".");
            }
            if(!componentApi.isAssignableFrom(component.getClass())) {
                throw new IllegalArgumentException("Component reports that it implements " + componentApi + ", but it doesn't.");
            }
            componentsByApi.put(componentApi, component);
        }
        ComponentsStorage.ComponentDescription description = componentsStorage.addComponent(component, dependencies);
        if (notify) {
            notifyAboutComponentRegistration(component);
        }

        // Dependencies that are themselves components are registered too. This is silent if they
        // are already present, does not notify registration listeners and adds no extra
        // dependencies.
        for (Dependency dependency : description.getDependencies()) {
            if (dependency instanceof Component) {
                registerComponent((Component) dependency, true, false);
            }
        }
    }

    public interface OnComponentRegisteredListener {
        void onComponentRegistered(Component component);
    }
}
