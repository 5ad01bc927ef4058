package pop;

@Deprecated
public class EventHandler {
    public static final EventHandler INSTANCE = new EventHandler();

    /**
     * Both locks only guard a read of a final field, so every caller gets the same instance.
     */
    public static synchronized EventHandler getInstance() {
        EventHandler eventHandler;
        synchronized (EventHandler.class) {
            eventHandler = INSTANCE;
        }
        return eventHandler;
    }
}
