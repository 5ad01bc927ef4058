package guard;

/**
 * Run-time settings the guard network classes read.
 */
public final class RuntimeFlags {

    private RuntimeFlags() {
    }

    /**
     * User agent sent with every guard request: the platform's HTTP agent, or empty when the
     * platform sets none.
     */
    public static String userAgent() {
        final String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    /**
     * Whether the guard checks (HTTPS only, certificate reporting) are switched off. They always
     * stay on here.
     */
    public static boolean isBlocked() {
        return false;
    }
}
