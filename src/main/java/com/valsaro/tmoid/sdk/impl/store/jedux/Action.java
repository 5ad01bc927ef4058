package com.valsaro.tmoid.sdk.impl.store.jedux;

/**
 * An action is the only way to convey information to your app's state.
 * Type T is the enum type that identifies the kind of action.
 * Type V is the type of the value attached to this Action, if any.
 */

public class Action<T extends Enum, V> {

    public final T type;
    public final V value;


    /**
     * The value is left null, and toString then prints only the type.
     */
    public Action(T type) {
        this(type, null);
    }


    public Action(T type, V value) {
        this.type = type;
        this.value = value;
    }

    public T getType() {
        return type;
    }

    @Override
    public String toString() {
        if (value != null) {
            return type.toString() + ": " + value.toString();
        } else {
            return type.toString();
        }
    }
}
