package auth;

import com.valsaro.ras.sdk.RasPrefsData;

/**
 * Reports whether BAS registration is recorded in preferences; the result is false when the flag
 * was never stored.
 */
public final class RasRegistrationState {
    public static boolean isBasRegistered() {
        return RasPrefsData.Companion.getInstance().readBoolean("com.valsaro.rassdk.isbasregistered", false);
    }
}
