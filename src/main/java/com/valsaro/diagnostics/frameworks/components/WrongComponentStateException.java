/*
 * Unchecked exception for lifecycle requests made in the wrong component state. Its message
 * builders name the component, its current state and the allowed states.
 */
package com.valsaro.diagnostics.frameworks.components;

import android.text.TextUtils;

public class WrongComponentStateException extends RuntimeException {
    public WrongComponentStateException() {
        super();
    }

    public WrongComponentStateException(Component component, Component.State currentState, Component.State... allowedStates) {
        this("Component " + component + " cannot perform request operation in the current state. " +
                "Component state: " + currentState + ". " +
                "Allowed states: " + TextUtils.join(", ", allowedStates) + ".");
    }

    /**
     * Example: the preamble "Can't change state to STARTING." with current state STARTED and
     * allowed state STOPPED gives that preamble followed by "Component: <component>. Component
     * state: STARTED. Allowed states: STOPPED."
     */
    public WrongComponentStateException(String preamble, Component component, Component.State currentState, Component.State... allowedStates) {
        this(preamble + " " +
            "Component: " + component + ". " +
            "Component state: " + currentState + ". " +
            "Allowed states: " + TextUtils.join(", ", allowedStates) + ".");
    }

    public WrongComponentStateException(String message) {
        super(message);
    }
}
