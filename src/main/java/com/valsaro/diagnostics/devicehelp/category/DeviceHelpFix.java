/*
 * Maps each fix identifier string to the executor class that carries out that fix. A caller
 * holding an identifier looks up the constant with fromId, then reads getExecutorClass to choose
 * the executor. Lookup scans values() in declaration order and matches ids without regard to case.
 * toString reports both the id and the constant name.
 */
package com.valsaro.diagnostics.devicehelp.category;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpAirplaneExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpApnExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpBaseExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpClearCacheExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpMobileDataExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;

import org.apache.commons.lang.builder.ToStringBuilder;

public enum DeviceHelpFix {
    WIFI("fix.wifi.off", DeviceHelpWifiExecutor.class),
    AIRPLANE_MODE("fix.airplane.mode.off", DeviceHelpAirplaneExecutor.class),
    APN_SETTINGS("fix.apns.reset", DeviceHelpApnExecutor.class),
    MOBILE_DATA("fix.packetdata.reset", DeviceHelpMobileDataExecutor.class),
    CLEAR_CACHE("fix.settings.app.clearcache", DeviceHelpClearCacheExecutor.class);

    @NonNull
    private final String id;
    @NonNull
    private final Class<? extends DeviceHelpBaseExecutor> executorClass;

    DeviceHelpFix(@NonNull String id, @NonNull Class<? extends DeviceHelpBaseExecutor> fixExecutor) {
        this.id = id;
        this.executorClass = fixExecutor;
    }

    /**
     * Returns null for null or empty input, since TextUtils.isEmpty treats both as empty, and also
     * when no id matches. For example "FIX.WIFI.OFF" returns WIFI because equalsIgnoreCase ignores
     * case. If two constants shared an id, the first one declared would be returned.
     */
    @Nullable
    public static DeviceHelpFix fromId(@NonNull String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (DeviceHelpFix usage : values()) {
            if (usage.getId().equalsIgnoreCase(id)) {
                return usage;
            }
        }
        return null;
    }

    @NonNull
    public Class<? extends DeviceHelpBaseExecutor> getExecutorClass() {
        return executorClass;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Builds the string with commons-lang ToStringBuilder so it carries both the id and name(),
     * rather than only the constant name an enum prints by default.
     */
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("name", name())
                .toString();
    }
}
