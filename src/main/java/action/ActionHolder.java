/*
 * Supplies one shared ActionMarker through holder.getInstance(). That method returns the volatile
 * instance field when it is set. Otherwise it locks on the holder object, reads the field again,
 * creates an ActionHolder if the field is still null, and stores the result back into the field.
 */
package action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Singleton holder for module
 **/
public final class ActionHolder implements ActionMarker {

    @Nullable
    public static volatile ActionMarker instance;

    @NotNull
    public static final InstanceHolder holder = new InstanceHolder();

    public static final class InstanceHolder {
        @NotNull
        public final ActionMarker getInstance() {
            ActionMarker instance = ActionHolder.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = ActionHolder.instance;
                    if (instance == null) {
                        instance = new ActionHolder();
                    }
                }
                ActionHolder.instance = instance;
            }
            return instance;
        }
    }
}
