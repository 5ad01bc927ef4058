package unnamed;

/**
 * Marks the class that registers the app with Apptentive and sends it the app's events. Those
 * members are static, so the marker requires none.
 */
public interface ApptentiveHost {
}
