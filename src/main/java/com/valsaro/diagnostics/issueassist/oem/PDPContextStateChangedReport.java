/*
 * Turns the string extras of a PDP context state intent into a serializable report that can only
 * be built through fromIntent. The common fields are always read: context id, state, initiator,
 * termination code and error code. The parsed state then picks which further group is read:
 * request parameters for REQUEST, or an IPv4/IPv6 connection for CONNECTED. The enum getters parse
 * the stored raw strings on every call, with UNSUPPORTED passed as the fallback.
 */
package com.valsaro.diagnostics.issueassist.oem;

import android.content.Intent;
import android.text.TextUtils;

import com.valsaro.diagnostics.frameworks.tmocommons.parser.EnumParser;

import java.io.Serializable;

/**
 * The PDPContextStateChangedReport class extracts PDP context data by using the extras sent by the
 * PDP context intent.
 */
public final class PDPContextStateChangedReport implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Order matters: getIpParams reads index 0 as the address and indexes 1 and 2 as the two DNS
     * servers.
     */
    private static final String[] IP4_PARAM_NAMES = new String[]{
            "ContextIPV4Addr",
            "ContextDNS1",
            "ContextDNS2",
    };

    private static final String[] IP6_PARAM_NAMES = new String[]{
            "ContextIPV6Addr",
            "ContextV6DNS1",
            "ContextV6DNS2",
    };

    private String contextId;

    private String state;

    private String initiator;

    private String terminationCode;

    private String errorCode;

    // Request Parameters
    private String type;
    private String nsapi;
    private String sapi;
    private String apn;

    // Connected Parameters
    private ContextConnection connection;

    /**
     * Private so that reports are only created by fromIntent.
     */
    private PDPContextStateChangedReport() { }

    public static PDPContextStateChangedReport fromIntent(Intent intent) {
        PDPContextStateChangedReport report = new PDPContextStateChangedReport();
        report.contextId = intent.getStringExtra("ContextID");
        report.state = intent.getStringExtra("ContextState");
        report.initiator = intent.getStringExtra("ContextInitiator");
        report.terminationCode = intent.getStringExtra("ContextTermCode");
        report.errorCode = intent.getStringExtra("ContextErrorCode");

        // getState parses the raw string each time. For any state other than REQUEST or CONNECTED,
        // both optional groups stay null, as do the fields of whichever group was not chosen.
        if (report.getState() == ContextState.REQUEST) {
            report.type = intent.getStringExtra("ContextType");
            report.nsapi = intent.getStringExtra("ContextNSAPI");
            report.sapi = intent.getStringExtra("ContextSAPI");
            report.apn = intent.getStringExtra("ContextAPN");
        } else if (report.getState() == ContextState.CONNECTED) {
            report.connection = getConnection(intent);
        }

        return report;
    }

    /**
     * Returns null only when neither the IPv4 nor the IPv6 extras carry a value; otherwise one of
     * the two param objects may still be null.
     */
    private static ContextConnection getConnection(Intent intent) {
        ContextIPParams ip4Params = getIpParams(intent, IP4_PARAM_NAMES);
        ContextIPParams ip6Params = getIpParams(intent, IP6_PARAM_NAMES);

        if (ip4Params != null || ip6Params != null) {
            return new ContextConnection(ip4Params, ip6Params);
        }

        return null;
    }

    /**
     * Method to retrieve IP Param details.
     *
     * @param intent     Intent holding the IP param extras
     * @param paramNames names of the IP address and the two DNS extras
     * @return ContextIPParams object, or null if all three extras are empty
     */
    public static ContextIPParams getIpParams(Intent intent, String[] paramNames) {
        // paramNames needs at least three entries, or this indexing throws.
        String ip = intent.getStringExtra(paramNames[0]);
        String dns1 = intent.getStringExtra(paramNames[1]);
        String dns2 = intent.getStringExtra(paramNames[2]);

        // isEmpty treats null and "" alike. Extras with ip null, dns1 "" and dns2 missing give
        // null, while a lone dns2 gives params whose ip is null.
        if (TextUtils.isEmpty(ip) && TextUtils.isEmpty(dns1) && TextUtils.isEmpty(dns2)) {
            return null;
        }

        return new ContextIPParams(ip, dns1, dns2);
    }

    public String getApn() {
        return apn;
    }

    public String getContextId() {
        return contextId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ContextInitiator getInitiator() {
        // Parsed on each call from the stored string, with UNSUPPORTED passed to EnumParser as the
        // fallback.
        return EnumParser.parse(ContextInitiator.class, initiator, ContextInitiator.UNSUPPORTED);
    }

    public String getNsapi() {
        return nsapi;
    }

    public String getSapi() {
        return sapi;
    }

    public ContextState getState() {
        return EnumParser.parse(ContextState.class, state, ContextState.UNSUPPORTED);
    }

    public String getTerminationCode() {
        return terminationCode;
    }

    public ContextType getType() {
        return EnumParser.parse(ContextType.class, type, ContextType.UNSUPPORTED);
    }

    public ContextConnection getConnection() {
        return connection;
    }
}
