package unnamed;

import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.mytmobile.io.CommonBaseCallable;

import java.net.HttpURLConnection;

/**
 * Base of the do-not-sell service requests: JSON posts carrying the app's standard headers.
 */
public abstract class BaseServiceCallable extends CommonBaseCallable {

    public static final String REQUEST_METHOD = HttpMethods.POST;

    @Override
    public void prepare(HttpURLConnection conn) throws Exception {
        // Standard headers go on before the base preparation runs.
        super.prepare(updateClientWithStandardHeaders(conn));
    }
}
