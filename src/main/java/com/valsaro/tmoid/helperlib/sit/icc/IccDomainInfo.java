package com.valsaro.tmoid.helperlib.sit.icc;

/**
 * The home network domain record of the ISIM (EF 6F03), still hex encoded.
 */
public class IccDomainInfo {
    public final String domain;

    public IccDomainInfo(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
