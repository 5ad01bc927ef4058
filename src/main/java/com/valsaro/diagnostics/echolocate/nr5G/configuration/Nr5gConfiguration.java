/*
 * Holds the NR5G collection settings that Gson reads from JSON under the serialized names below,
 * with DEFAULT_CONFIGURATION as the fallback: disabled, an app trigger limit of 1200, a screen
 * trigger limit of 200, and empty TAC and package lists. The constructor is private and there are
 * no setters, so values come only from the default or from Gson.
 */
package com.valsaro.diagnostics.echolocate.nr5G.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Nr5gConfiguration {
    private static final List<String> BLACK_LISTED_TAC_CODE_LIST = Collections.emptyList();
    private static final List<String> NR5G_DEFAULT_COLLECTIONS_LIST = Collections.emptyList();
    private static final boolean NR5G_ENABLED_CONFIGURATION_DEFAULT = false;
    private static final int APP_TRIGGER_LIMIT_DEFAULT = 1200;
    private static final int SCREEN_TRIGGER_LIMIT_DEFAULT = 200;
    /**
     * The default's lists come from Collections.emptyList(), which is immutable, so callers must
     * not add to the lists its getters return.
     */
    public static final Nr5gConfiguration DEFAULT_CONFIGURATION = new Nr5gConfiguration(NR5G_ENABLED_CONFIGURATION_DEFAULT, APP_TRIGGER_LIMIT_DEFAULT, SCREEN_TRIGGER_LIMIT_DEFAULT, BLACK_LISTED_TAC_CODE_LIST, NR5G_DEFAULT_COLLECTIONS_LIST);

    @Expose
    @SerializedName("nr5g_enabled")
    private boolean isNr5gEnabled;

    @Expose
    @SerializedName("app_trigger_limit")
    private int appTriggerLimit;

    @Expose
    @SerializedName("screen_trigger_limit")
    private int screenTriggerLimit;

    @Expose
    @SerializedName("blacklisted_tac_codes")
    private List<String> blacklistedTAC;

    @Expose
    @SerializedName("exclude_packages")
    private List<String> excludePackages;

    /**
     * Gson cannot use this constructor because it has arguments, so keys missing from the JSON
     * leave false, 0 or null rather than the defaults above.
     */
    private Nr5gConfiguration(boolean isNr5gEnabled, int appTriggerLimit, int screenTriggerLimit, List<String> blacklistedTAC, List<String> excludePackages) {
        this.isNr5gEnabled = isNr5gEnabled;
        this.appTriggerLimit = appTriggerLimit;
        this.screenTriggerLimit = screenTriggerLimit;
        this.blacklistedTAC = blacklistedTAC;
        this.excludePackages = excludePackages;
    }

    public int getAppTriggerLimit() {
        return appTriggerLimit;
    }

    public List<String> getBlackListedTacs() {
        return blacklistedTAC;
    }

    public List<String> getExcludePackages() {
        return excludePackages;
    }

    public int getScreenTriggerLimit() {
        return screenTriggerLimit;
    }

    public boolean isNr5gEnabled() {
        return isNr5gEnabled;
    }
}
