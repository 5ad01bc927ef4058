package com.evdedex.messaging.controller.connection;

import java.util.HashMap;

/**
 * The connection parameters a brand keeps between sessions: the CSDS service domains, the
 * minimal SDK versions the CDNs announce and the brand's automatic-messages flag.
 */
public interface IConnectionParamsCache {

    boolean isCsdsFilled();

    String getServiceDomain(String serviceName);

    /** @return true when the stored domains changed. */
    boolean updateCsdsDomains(HashMap<String, String> csdsDomains);

    boolean isAutoMessagesFeatureEnabled();

    void updateLeCdnVersion(String minSdkVersion);

    void updateAcCdnVersion(String minSdkVersion);
}
