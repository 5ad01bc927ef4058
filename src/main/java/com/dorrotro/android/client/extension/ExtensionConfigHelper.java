/*
 * Resolves how an extension behaves for one operation from an app config entry, falling back to
 * defaults when the entry is absent or unusable.
 */
package com.dorrotro.android.client.extension;

import android.content.Context;

import com.google.gson.JsonElement;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

public class ExtensionConfigHelper {
    public static IExtensionProcessor.ExtensionMode getConfigExtensionMode(Context context, String key, String operation) {
        final String ConfigExtensionModeTag = "ExtensionConfigHelper";
        final JsonElement element =  AppSDKConfig.getInstance(context).get(key);
        IExtensionProcessor.ExtensionMode mode = null;
        if (element != null) {
            try {
                if (element.isJsonObject()) {
                    // An object maps operation names to mode names, for example {"init":"always"};
                    // valueOf is case-sensitive, and a missing operation makes get() return null,
                    // caught below as NullPointerException.
                    mode =  IExtensionProcessor.ExtensionMode.valueOf(
                            element.getAsJsonObject().get(operation).getAsString());
                } else if (operation.equals("protocol")) {
                    mode = IExtensionProcessor.ExtensionMode.valueOf(element.getAsString());
                } else {
                    mode = IExtensionProcessor.ExtensionMode.never;
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                Logger.w(ConfigExtensionModeTag, "Not valid configuration value for " + key + ", default values will be used");
            }
        }
        // Defaults: init gets never, any other operation gets requested. Example:
        // {"init":"always"} asked for protocol ends here and yields requested.
        if (mode == null) {
            if (operation.equals("init")) {
                mode = IExtensionProcessor.ExtensionMode.never;
            } else {
                mode = IExtensionProcessor.ExtensionMode.requested;
            }
        }
        return mode;
    }
}
