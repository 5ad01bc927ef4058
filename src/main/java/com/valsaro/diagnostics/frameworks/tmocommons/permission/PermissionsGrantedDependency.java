/*
 * Reports, as a Dependency, whether a fixed set of permissions is granted, and notifies one
 * listener only when that answer flips. onStart looks up the PermissionChecker component,
 * registers one grant listener for each permission, then computes the current state. Each grant
 * callback rechecks the whole array. onStop unregisters the listeners, forces the unsatisfied
 * state and drops the checker reference, so the helpers that use permissionsComponent only work
 * between start and stop.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.permission;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.components.Component;
import com.valsaro.diagnostics.frameworks.components.ComponentBase;
import com.valsaro.diagnostics.frameworks.components.ComponentDependency;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.components.Dependency;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A dependency which allows to depend on some permissions.
 */
public class PermissionsGrantedDependency extends ComponentBase implements Dependency {

    private final ComponentsFramework componentsFramework;
    private final String[] permissions;
    private PermissionChecker permissionsComponent;
    private OnDependencySatisfactionChangedListener satisfactionListener;
    private boolean isSatisfied;
    /**
     * One shared instance is registered for every permission, so the same reference can be removed
     * later. Any single grant triggers a recheck of the full array, because one granted permission
     * does not make the dependency satisfied.
     */
    private PermissionChecker.OnPermissionGrantedListener onPermissionGrantedListener = new PermissionChecker.OnPermissionGrantedListener() {
        @Override
        public void onPermissionGranted(String permission) {
            updateDependencySatisfaction();
        }
    };

    /**
     * Instantiates a new Permissions granted dependency.
     *
     * @param componentsFramework the components framework
     * @param permissions         the permissions
     */
    public PermissionsGrantedDependency(@NonNull ComponentsFramework componentsFramework, @NonNull String... permissions) {
        if (permissions.length == 0)
            throw new IllegalArgumentException("Permissions array can't be empty.");

        this.componentsFramework = componentsFramework;
        this.permissions = permissions;
    }

    private void changeSatisfactionAndNotify(boolean isSatisfied) {
        // Compare before assigning: false→false sends nothing, while false→true notifies once.
        boolean changed = this.isSatisfied != isSatisfied;
        this.isSatisfied = isSatisfied;
        if (changed) notifySatisfactionChangedListener();
    }

    private void dissatisfyDependency() {
        changeSatisfactionAndNotify(false);
    }

    private void notifySatisfactionChangedListener() {
        if (satisfactionListener != null)
            satisfactionListener.onDependencySatisfactionChanged(PermissionsGrantedDependency.this);
    }

    private void registerPermissionsListener() {
        for (String permission : permissions)
            permissionsComponent.addOnPermissionGrantedListener(onPermissionGrantedListener, permission);
    }

    private void unregisterPermissionsListener() {
        // Listeners are only removed while the PermissionChecker is still started.
        if (permissionsComponent.getState() != Component.State.STARTED)
            return;

        for (String permission : permissions)
            permissionsComponent.removeOnPermissionGrantedListener(onPermissionGrantedListener, permission);
    }

    private void updateDependencySatisfaction() {
        // Asks the checker about the whole array in one call rather than tracking each grant.
        boolean newSatisfaction = permissionsComponent.hasPermissions(permissions);
        changeSatisfactionAndNotify(newSatisfaction);
    }

    @Override
    public Set<Dependency> getDependencies() {
        Set<Dependency> dependencies = new HashSet<>();
        // Declares the PermissionChecker component as a prerequisite, since onStart fetches it
        // through getComponent.
        dependencies.add(new ComponentDependency(PermissionChecker.class, componentsFramework));

        return dependencies;
    }

    @Override
    public Set<Class<? extends Component>> getImplementedInterfaces() {
        return Collections.emptySet();
    }

    @Override
    public boolean isSatisfied() {
        return isSatisfied;
    }

    @Override
    public void onStart() {
        permissionsComponent = componentsFramework.getComponent(PermissionChecker.class);

        // Listeners are registered before the first check, so a grant that arrives just after the
        // check is still caught by the callback.
        registerPermissionsListener();
        updateDependencySatisfaction();

        setState(Component.State.STARTED);
    }

    @Override
    public void onStop() {
        unregisterPermissionsListener();
        // If the dependency was satisfied, this notifies the listener that it no longer is.
        dissatisfyDependency();
        // Must come after unregisterPermissionsListener, which still reads this reference.
        permissionsComponent = null;

        setState(Component.State.STOPPED);
    }

    @Override
    public void setOnDependencySatisfactionChangedListener(OnDependencySatisfactionChangedListener listener) {
        satisfactionListener = listener;
    }
}
