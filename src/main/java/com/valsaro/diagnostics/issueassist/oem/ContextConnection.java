/*
 * Pairs the IPv4 and IPv6 parameter sets of one data context, each a ContextIPParams, in a
 * serializable value whose fields are final.
 */
package com.valsaro.diagnostics.issueassist.oem;

import java.io.Serializable;

/**
 * Context connection object containing IPv4 and IPv6 parameters.
 *
 */
public class ContextConnection implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ContextIPParams ipv4Params;

    private final ContextIPParams ipv6Params;

    /**
     * Either side may be passed as null; nothing here checks them.
     */
    public ContextConnection(final ContextIPParams ipv4Params,
                             final ContextIPParams ipv6Params) {
        this.ipv4Params = ipv4Params;
        this.ipv6Params = ipv6Params;
    }

    @SuppressWarnings("unused")
    public ContextIPParams getIpv4Params() {
        return this.ipv4Params;
    }

    @SuppressWarnings("unused")
    public ContextIPParams getIpv6Params() {
        return this.ipv6Params;
    }
}
