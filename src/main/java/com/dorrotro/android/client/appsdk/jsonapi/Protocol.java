/*
 * Builds the protocol descriptor for a message. The version string has the form "<protocol
 * name>_<version>". The single-version constructor formats one version. The discovery constructor
 * joins a comma-separated list from the supported UAF versions and copies the available
 * authenticators into a new DiscoveryInfo.
 */
package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.appsdk.ProtocolType;

public class Protocol {

    @Expose
    public String protocolVersion;

    @Expose
    public DiscoveryInfo discoveryInfo;

    public Protocol(ProtocolType protocolType, String version){
        protocolVersion = formatProtocolVersion(protocolType, version);
    }

    public Protocol(boolean ignoreAppSdkVersion, ProtocolType protocolType, DiscoveryInfo discoveryInfo){
        StringBuilder sb = new StringBuilder();
        for(DiscoveryInfo.Version version: discoveryInfo.supportedUAFVersions){
            // Unless ignoreAppSdkVersion is set, only version 1.0 passes; with versions 1.0 and
            // 1.1 the result holds one entry, or two joined by a comma when the flag is true. If
            // none pass, protocolVersion is the empty string.
            if(ignoreAppSdkVersion || (version.major == 1 && version.minor == 0)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(formatProtocolVersion(protocolType, version.toString()));
            }
        }
        protocolVersion = sb.toString();

        // A new DiscoveryInfo with only availableAuthenticators copied; supportedUAFVersions from
        // the input are not carried over, and the authenticator objects themselves are shared.
        this.discoveryInfo = new DiscoveryInfo();
        this.discoveryInfo.availableAuthenticators.addAll(discoveryInfo.availableAuthenticators);
    }

    public static String formatProtocolVersion(ProtocolType protocolType, String version){
        return protocolType.protocolName() + "_" + version;
    }
}
