/*
 * Something a component can need: it reports whether it is satisfied and notifies one listener
 * when that changes.
 */
package com.valsaro.diagnostics.frameworks.components;

public interface Dependency {

    boolean isSatisfied();
    void setOnDependencySatisfactionChangedListener(OnDependencySatisfactionChangedListener listener);
    interface OnDependencySatisfactionChangedListener {
        void onDependencySatisfactionChanged(Dependency dependency);
    }
}
