package com.valsaro.pr.mytmobile.diagnostics.devicehelp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.DeviceHelpModel;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;
import com.valsaro.pr.mytmobile.utils.JsonUtils;

import java.util.List;

/**
 * Static helpers over the device help configuration in raw/device_help, plus the issue and
 * verification identifiers it uses.
 */
public final class DeviceHelp {
    /**
     * Config JSON key for {@link DeviceHelpModel} version.
     */
    public static final String JSON_VERSION = "version";

    /**
     * Key for the Device Help JSON.
     */
    public static final String DEVICE_HELP                = "deviceHelp";
    /**
     * Extra key for the Issue ID.
     */
    public static final String EXTRA_ISSUE_ID             = "extra.issue.id";

    /**
     * Reads and parses raw/device_help again on every call, with nothing cached. Returns null when
     * loading or parsing fails, or when the top-level JSON value is not an object, because that
     * cast failure is caught along with the rest.
     */
    @Nullable
    public static JsonObject getConfig() {
        JsonObject configJsonObject = null;
        try {
            String[] configs = {JsonUtils.loadJSONFromAsset(TMobileApplication.tmoapp.getResources(), R.raw.device_help)};
            configJsonObject = (JsonObject)JsonParser.parseString(configs[0]);
        } catch (Exception e) {
            TmoLog.e("Exception while trying to read raw/device_help.json configuration file: "
                                 + e.getLocalizedMessage());
        }
        return configJsonObject;
    }

    /**
     * The configuration in use is read from the bundled raw/device_help on every call (getConfig),
     * so a new one is required only when that file cannot be read as a JSON object or carries no
     * version.
     */
    public static boolean isRequiresNewConfiguration() {
        JsonObject configJsonObject = getConfig();
        return configJsonObject == null || !configJsonObject.has(JSON_VERSION);
    }

    /**
     * There is no stored copy to overwrite: the defaults are what getConfig() reads, so this only
     * logs the version now in use.
     */
    public static void replaceCfgWithDefault() {
        JsonObject configJsonObject = getConfig();
        TmoLog.d("Device help uses the default configuration, version "
                         + (configJsonObject != null ? configJsonObject.get(JSON_VERSION) : null));
    }

    /**
     * Linear search by exact, case-sensitive id, so the first match wins when ids repeat. Returns
     * null for a null or empty issue list, or when nothing matches.
     */
    public static Issue getIssue(@NonNull final DeviceHelpModel deviceHelpModel, @NonNull final String id) {
        List<Issue> issueList = deviceHelpModel.getIssues();
        if (issueList != null && issueList.size() > 0) {
            for (Issue issue : issueList) {
                if (id.equals(issue.getId())) {
                    return issue;
                }
            }
        }

        return null;
    }

    /**
     * A convenience method which centralizes the trivial validation required to verify if DeviceHelp is enabled. <br/>
     *
     * @return {@code true} if enabled, {@code false} otherwise
     */
    public static boolean isFeatureEnabled() {
        // Each call re-reads the config through getConfig(). The feature counts as disabled unless
        // the flag is present and reads as true. A string value is parsed, so "true" also enables
        // it.
        JsonObject jsonObject = getConfig();

        if (jsonObject != null) {
            JsonElement jsonElementEnable = jsonObject.get("isFeatureEnabled");

            if (jsonElementEnable != null) {
                if (jsonElementEnable.getAsBoolean()) {
                    return true;
                } else {
                    TmoLog.d("Device Help is disabled.");
                }
            } else {
                TmoLog.d("isFeatureEnabled flag not in device help JSON. Device Help is disabled.");
            }
        } else {
            TmoLog.d("Device help JSON NOT in app preferences. Device Help is disabled.");
        }

        return false;
    }

    public enum Issues {
        NO_INTERNET("devicehelp.issue.nointernet"),
        SLOW_DEVICE("devicehelp.issue.slowdevice");


        public String issueId;

        Issues(final String issueId) {

            this.issueId = issueId;
        }

        /**
         * Matches case-insensitively, unlike DeviceHelp.getIssue. Returns null for an unknown or
         * null id.
         */
        public static Issues fromString(String id) {
            for (Issues issues : Issues.values()) {
                if (issues.issueId.equalsIgnoreCase(id)) {
                    return issues;
                }
            }
            return null;
        }

        public String getId() {
            return this.issueId;
        }

    }

    /**
     * Identifiers of the pre-defined verifications about the Device.
     */
    public enum Verifications {

        IS_ONLINE("is.online"),
        WAIT_FOR_ONLINE("wait.for.online"),
        SHOW_SOLUTIONS("show.solutions");

        public String verificationId;

        Verifications(final String verificationId) {

            this.verificationId = verificationId;
        }

        public String getId() {
            return this.verificationId;
        }

        /**
         * Matches the verification id case-insensitively. Returns null for an unknown or null id.
         */
        public static Verifications fromString(String id) {
            for (Verifications verifications : Verifications.values()) {
                if (verifications.verificationId.equalsIgnoreCase(id)) {
                    return verifications;
                }
            }
            return null;
        }

    }
}
