/*
 * Base for the IBA HTTP calls: it resolves the service URL and adds the request headers shared by
 * the get and update calls. Subclasses set dat and build their URL with buildUrl. The prepare
 * override then stacks headers in order: the standard client headers, then the network, partner
 * and skip headers, then the DAT header. After that it hands over to CommonBaseCallable.prepare.
 */
package com.valsaro.pr.mytmobile.oobe.iba.settings;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.common.network.Network;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.io.CommonBaseCallable;
import com.valsaro.pr.mytmobile.test.env.TestJson;

import java.net.HttpURLConnection;

public abstract class IBACallable extends CommonBaseCallable {
    @SuppressWarnings("HardCodedStringLiteral") private static final String DAT_KEY = "X-Dat";
    @SuppressWarnings("HardCodedStringLiteral") private static final String SKIP_KEY = "skipVal";
    @SuppressWarnings("HardCodedStringLiteral") private static final String PARTNER_ID_KEY = "partnerId";

    @SuppressWarnings("HardCodedStringLiteral") private static final String DEFAULT_ENDPOINT;

    /**
     * Set by each subclass constructor and sent as the X-Dat header, so it must be set before
     * prepare runs.
     */
    public String dat;

    static {
        DEFAULT_ENDPOINT = "https://apis.provider.example/ccpa/v1/";
    }

    /**
     * A non-empty configured endpoint wins; otherwise the built-in default is used.
     */
    public final String getBaseUrl() {
        final String endpoint = AppConfiguration.getIbaEndpoint();
        if (!Verify.isEmpty(endpoint)) {
            return endpoint;
        }
        return DEFAULT_ENDPOINT;
    }

    public final void addDatHeader(HttpURLConnection connection) {
        connection.setRequestProperty(DAT_KEY, dat);
    }

    public final void addRequestHeaders(HttpURLConnection connection) {
        boolean isOnCellular = Network.isConnectedMobile();
        // Cellular when on mobile data; any other connection is reported as WiFi.
        String network = isOnCellular ? "Cellular" : "WiFi";

        connection.setRequestProperty("network", network);
        connection.setRequestProperty(PARTNER_ID_KEY, "YOUR_PARTNER_ID");

        // skipVal is sent only when a test custom MSISDN is configured, the same override
        // IBAGetSettingsCallable applies to its msisdn.
        if (null != TestJson.getIBACustomMSISDN()) {
            connection.setRequestProperty(SKIP_KEY, "true");
        }
    }

    @Override
    public void prepare(HttpURLConnection connection) throws Exception {
        // The IBA headers are added to the connection returned here, not to the one passed in.
        connection = updateClientWithStandardHeaders(connection);
        addRequestHeaders(connection);
        addDatHeader(connection);
        super.prepare(connection);
    }

    /**
     * Build full URL, according to the IBA base URL + endpoint.
     * @param endpoint IBA service endpoint.
     * @return IBA full service URL.
     */
    public String buildUrl(@NonNull String endpoint) {
        // Plain concatenation, so the base must end with a slash; the default does, and a
        // configured endpoint needs one too.
        return getBaseUrl() + endpoint;
    }
}
