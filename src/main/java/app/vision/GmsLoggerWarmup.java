/*
 * Runs as a Callable whose only effect is reading a static field of MobileVisionBase, which forces
 * that class to initialize if it has not already.
 */
package app.vision;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

public final class GmsLoggerWarmup implements Callable {

    public static final Callable INSTANCE = new GmsLoggerWarmup();

    @Override
    public final Object call() {
        // The value is discarded, and call always returns null.
        GmsLogger logger = MobileVisionBase.e;
        return null;
    }
}
