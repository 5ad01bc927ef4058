package sign;

/**
 * Process-wide record of the sign-up web session: the URL last loaded and the session id the
 * flow got back. A new load clears the session.
 */
public final class SessionRegistry {

    private static SessionRegistry instance;

    /**
     * Session id (sso_session_id) from the flow's last response; null until one arrives.
     */
    public String session;
    public String currentUrl;

    public static synchronized SessionRegistry getInstance() {
        if (instance == null) {
            instance = new SessionRegistry();
        }
        return instance;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }
}
