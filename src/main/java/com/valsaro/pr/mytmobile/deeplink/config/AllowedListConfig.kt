/*
 * Lazily parses the "allowed_list" entry of the app configuration into an AllowedListModel, caches
 * it in a private field, and hands out its web domain lists. Each getter falls back to a default
 * list from Feature.AllowedList.Default when the configuration, the web section or the list is
 * missing or empty. The cache is filled only by a parse that returns non-null. A missing
 * configuration, a null result or a JSON syntax error therefore leaves it null, and the parse is
 * tried again on the next call.
 */
package com.valsaro.pr.mytmobile.deeplink.config

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import com.valsaro.pr.mytmobile.configmodel.Feature
import com.google.gson.JsonSyntaxException

/**
 * Allowed List Configuration
 */
object AllowedListConfig {

    // Local AllowedList Model
    private var allowedListModel: AllowedListModel? = null

    /**
     * Returns the parsed allowed list configuration
     */
    @JvmStatic
    fun getAllowedListConfig(): AllowedListModel? {
        // Once a parse succeeds, the cached model is returned for the life of the process, since
        // nothing here clears it.
        if (allowedListModel == null) {
            AppConfiguration.getConfiguration()?.let { configuration ->
                try {
                    allowedListModel = AppInstances.sharedGsonInstance
                        .fromJson(
                            configuration.get("allowed_list"),
                            AllowedListModel::class.java
                        )
                    TmoLog.d( "Loading allowed_list Config from Configuration: %s", "$allowedListModel")
                } catch (e: JsonSyntaxException) {
                    // The field stays null here, so the getters below return their defaults.
                    TmoLog.e( "Error in Parsing allowed_list Config. Default Configuration will be used.")
                }
            }
        }
        return allowedListModel
    }

    /**
     * Returns the DOMAIN_ALLOWED_LIST configuration if it can be retrieved
     * otherwise returns the default allowed list
     */
    @JvmStatic
    fun getDomainAllowedListRegex(): List<String> {
        // A null model, null web section, null list or empty list all end at the default below.
        getAllowedListConfig()?.let { allowedListConfig ->
            allowedListConfig.web?.let { web ->
                web.domain_allowed_list?.let { domainAllowedList ->
                    if (domainAllowedList.isNotEmpty()) {
                        return domainAllowedList
                    }
                }
            }
        }
        TmoLog.w("Error retrieving Domain allowed_list, using default")
        // The warning is logged on every call that falls back, not just the first.
        return Feature.AllowedList.Default.DOMAIN_ALLOWED_LIST
    }

    /**
     * Returns the DOMAIN_HEADER_ENRICHMENT_ALLOWED_LIST configuration if it can be retrieved
     * otherwise returns the default allowed list
     */
    @JvmStatic
    fun getDomainEnrichmentAllowedList(): List<String> {
        // The same fallback chain as the domain list applies, reading the header enrichment list
        // instead.
        getAllowedListConfig()?.let { allowedListConfig ->
            allowedListConfig.web?.let { web ->
                web.domain_header_enrichment_allowed_list?.let { domainHeaderEnrichmentAllowedList ->
                    if (domainHeaderEnrichmentAllowedList.isNotEmpty()) {
                        return domainHeaderEnrichmentAllowedList
                    }
                }
            }
        }
        TmoLog.w("Error retrieving Domain Enrichment allowed_list, using default")
        return Feature.AllowedList.Default.DOMAIN_HEADER_ENRICHMENT_ALLOWED_LIST
    }
}
