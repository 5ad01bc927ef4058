/*
 * Produces a fixed string in which the five listed fields always read 'null'.
 */
package carrier.token;

import org.jetbrains.annotations.NotNull;

public final class JwtNetwork {

    @Override
    @NotNull
    public final String toString() {
        return "JwtNetwork{" + "msisdn='" + (String) null + '\'' + ", imsi='" + (String) null + '\'' + ", imei='" + (String) null + '\'' + ", ggsnip='" + (String) null + '\'' + ", sgsnip='" + (String) null + '\'' + '}';
    }
}
