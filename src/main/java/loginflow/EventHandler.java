package loginflow;

/**
 * Log text for the login flow's failures: the caller's prefix followed by the throwable's message.
 */
public final class EventHandler {
    private EventHandler() {
    }

    public static String buildMessage(Throwable throwable, StringBuilder prefix) {
        return prefix.append(throwable != null ? throwable.getMessage() : null).toString();
    }
}
