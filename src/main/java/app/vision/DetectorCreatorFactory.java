/*
 * Builds a MultiFlavorDetectorCreator from every Registration that the Firebase component
 * container provides as a set; it keeps no state, so the single INSTANCE can be reused.
 */
package app.vision;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;

import java.util.Set;

public final class DetectorCreatorFactory implements ComponentFactory {

    public static final ComponentFactory INSTANCE = new DetectorCreatorFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // setOf gathers every registered Registration of that class into the set.
        Set<MultiFlavorDetectorCreator.Registration> set = componentContainer.setOf(MultiFlavorDetectorCreator.Registration.class);
        return new MultiFlavorDetectorCreator(set);
    }
}
