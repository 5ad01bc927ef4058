/*
 * Holds the deep link switch and three allow lists, for domains, for phone numbers and for domains
 * that get header enrichment, as read by Gson from the keys in @SerializedName. None of the fields
 * carry @Expose, so they bind only when Gson does not require that annotation.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This DeepLinksConfiguration defines the configuration for deep links
 */
public class DeepLinksConfiguration {
    /**
     * Primitive, so deep links read as disabled when the enabled key is missing.
     */
    @SerializedName("enabled")
    public boolean enabled;

    /**
     * Each list stays null when its key is absent, and the getters return it as is.
     */
    @SerializedName("domains_whitelist")
    public List<String> domainsWhitelist;

    @SerializedName("phonenumbers_whitelist")
    public List<String> phoneNumberWhiteList;

    @SerializedName("domain_header_enrichment_whitelist")
    public List<String> domainHeaderEnrichmentWhitelist;

    public List<String> getDomainHeaderEnrichmentWhitelist() {
        return this.domainHeaderEnrichmentWhitelist;
    }

    public List<String> getDomainsWhitelist() {
        return this.domainsWhitelist;
    }

    public List<String> getPhoneNumberWhiteList() {
        return this.phoneNumberWhiteList;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setDomainHeaderEnrichmentWhitelist(final List<String> domainHeaderEnrichmentWhitelist) {
        this.domainHeaderEnrichmentWhitelist = domainHeaderEnrichmentWhitelist;
    }

    public void setDomainsWhitelist(final List<String> domainsWhitelist) {
        this.domainsWhitelist = domainsWhitelist;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setPhoneNumberWhiteList(final List<String> phoneNumberWhiteList) {
        this.phoneNumberWhiteList = phoneNumberWhiteList;
    }
}
