/*
 * Gives components a guarded lifecycle. start and stop check the current state, move it to
 * STARTING or STOPPING, and then hand control to onStart or onStop. Subclasses override those two
 * methods and must later call setState to finish the transition. Each accepted setState call
 * notifies listeners through a per-instance dispatcher.
 */
package com.valsaro.diagnostics.frameworks.components;

import java.util.Collections;
import java.util.Set;

public abstract class ComponentBase implements Component {

    /**
     * Starts at STOPPED, the only state in which start() is accepted.
     */
    private State state = State.STOPPED;

    private final ComponentStateDispatcher componentStateDispatcher;

    public ComponentBase() {
        componentStateDispatcher = new ComponentStateDispatcher(this);
    }

    @Override
    public final void addOnComponentStateChangedListener(OnStateChangedListener listener) {
        componentStateDispatcher.addOnComponentStateChangedListener(listener);
    }

    @Override
    public Set<Dependency> getDependencies() {
        return Collections.emptySet();
    }

    @Override
    public final State getState() {
        return state;
    }

    /**
     * start() calls this right after the state becomes STARTING. The default throws, so subclasses
     * must override it and later call setState(State.STARTED); otherwise dependencies on this
     * component stay unsatisfied.
     */
    public void onStart() {
        throw new UnsupportedOperationException("onStart() must be overridden. Remember to call setState(State.STARTED) once the initialization is done.");
    }

    public void onStop() {
        throw new UnsupportedOperationException("onStop() must be overridden. Remember to set call setState(State.STOPPED) once the stopping is complete.");
    }

    @Override
    public final void removeOnComponentStateChangedListener(OnStateChangedListener listener) {
        componentStateDispatcher.removeOnComponentStateChangedListener(listener);
    }

    /**
     * Validates the transition before storing it. STOPPED is refused only when already stopped,
     * STARTING needs STOPPED, STARTED needs STARTING or STOPPED, and STOPPING needs STARTING or
     * STARTED. For example, setting STARTING while STARTED throws with STOPPED listed as allowed.
     */
    public void setState(State state) {

        switch (state) {
            case STOPPED:
                if (this.state == State.STOPPED) {
                    throw new WrongComponentStateException("Can't change state to " + state + ".", this, this.state, State.STARTING, State.STARTED, State.STOPPING);
                }
                break;
            case STARTING:
                if (this.state != State.STOPPED) {
                    throw new WrongComponentStateException("Can't change state to " + state + ".", this, this.state, State.STOPPED);
                }
                break;
            case STARTED:
                if (this.state != State.STARTING && this.state != State.STOPPED) {
                    throw new WrongComponentStateException("Can't change state to " + state + ".", this, this.state, State.STARTING, State.STOPPED);
                }
                break;
            case STOPPING:
                if (this.state != State.STARTING && this.state != State.STARTED) {
                    throw new WrongComponentStateException("Can't change state to " + state + ".", this, this.state, State.STARTING, State.STARTED);
                }
                break;
        }

        this.state = state;
        // Listeners run synchronously after the field is updated, so getState() inside a callback
        // already returns the new state.
        componentStateDispatcher.dispatchComponentStateChange();
    }

    @Override
    public final void start() {
        if (state != State.STOPPED) {
            throw new WrongComponentStateException("Component cannot be started at the moment.", this, this.state, State.STOPPED);
        }
        setState(State.STARTING);
        onStart();
    }

    @Override
    public final void stop() {
        // A component that is still STARTING can be stopped, so a stop can interrupt a start that
        // has not finished.
        if (state != State.STARTED &&  state != State.STARTING) {
            throw new WrongComponentStateException("Component cannot be stopped at the moment.", this, this.state, State.STARTED, State.STARTING);
        }
        setState(State.STOPPING);
        onStop();
    }
}
