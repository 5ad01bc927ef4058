/*
 * Holds a token string for later reads through getToken.
 */
package carrier.token;

public final class SitUrlConfig {

    public String token = null;

    /**
     * The int argument is ignored; only the token is stored.
     */
    public SitUrlConfig(String token, int i) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public SitUrlConfig(String token) {
        this(token, 0);
    }
}
