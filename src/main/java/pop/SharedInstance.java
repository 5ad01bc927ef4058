/*
 * Holds one eagerly created instance, which getInstance returns while holding the class lock.
 */
package pop;

@Deprecated
public class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();

    public static synchronized SharedInstance getInstance() {
        SharedInstance sharedInstance;
        synchronized (SharedInstance.class) {
            sharedInstance = INSTANCE;
        }
        return sharedInstance;
    }
}
