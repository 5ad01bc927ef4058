package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the one handler of the main looper that the async helpers deliver results on.
 */
public final class MainHandlerProvider {
    private static volatile Handler mainHandler;

    private MainHandlerProvider() {
    }

    /**
     * @return the handler of the main looper, created on first use
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainHandlerProvider.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
